/*
 * Subscribe hook for the unit load in UnitPracticePresenter.init; it turns the loading indicator
 * on, and LoadingStopAction turns it off when the stream ends.
 */
package com.liulishuo.phoenix.ui.question;

import io.reactivex.functions.Consumer;

final class LoadingStartConsumer implements Consumer {

    private final UnitPracticePresenter presenter;

    private LoadingStartConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(UnitPracticePresenter presenter) {
        return new LoadingStartConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        presenter.view.showLoading(true);
    }
}
