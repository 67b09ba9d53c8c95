/*
 * Receives the unit loaded from the database and passes it, together with the presenter and unit
 * id captured at creation, to UnitPresenter.navigateToQuiz.
 */
package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.data.Unit;

import io.reactivex.functions.Consumer;

final class UnitConsumer implements Consumer {

    private final UnitPresenter presenter;
    private final int unitId;

    private UnitConsumer(UnitPresenter presenter, int unitId) {
        this.presenter = presenter;
        this.unitId = unitId;
    }

    public static Consumer create(UnitPresenter presenter, int unitId) {
        return new UnitConsumer(presenter, unitId);
    }

    @Override
    public void accept(Object object) {
        UnitPresenter.navigateToQuiz(presenter, unitId, (Unit) object);
    }
}
