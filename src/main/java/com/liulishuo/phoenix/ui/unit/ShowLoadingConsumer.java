/*
 * Consumer that receives the subscription's Disposable and turns the view's loading indicator on.
 * It reads the view through the presenter at that moment and ignores the Disposable.
 */
package com.liulishuo.phoenix.ui.unit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ShowLoadingConsumer implements Consumer<Disposable> {
    private final UnitPresenter presenter;

    private ShowLoadingConsumer(UnitPresenter unitPresenter) {
        this.presenter = unitPresenter;
    }

    public static Consumer<Disposable> create(UnitPresenter unitPresenter) {
        return new ShowLoadingConsumer(unitPresenter);
    }

    @Override
    public void accept(Disposable disposable) {
        // Runs only when the view is attached, since view is dereferenced without a check.
        this.presenter.view.showLoading(true);
    }
}
