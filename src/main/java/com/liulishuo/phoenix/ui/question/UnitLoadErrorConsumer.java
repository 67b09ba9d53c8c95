/*
 * Error callback of the unit load in UnitPracticePresenter.init; it logs the throwable and shows
 * it through the view's error display, while LoadingStopAction still hides the loading indicator.
 */
package com.liulishuo.phoenix.ui.question;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class UnitLoadErrorConsumer implements Consumer{

    private final UnitPracticePresenter presenter;

    private UnitLoadErrorConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(UnitPracticePresenter presenter) {
        return new UnitLoadErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        Timber.e((Throwable)o, "error load unit");
        presenter.view.showError((Throwable) o);
    }
}
