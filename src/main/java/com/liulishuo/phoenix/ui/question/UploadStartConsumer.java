/*
 * Subscribe hook for the choice-answer submission in UnitPracticePresenter.submitPractice; it
 * turns the view's evaluating state on as the request and the two-second timer begin.
 */
package com.liulishuo.phoenix.ui.question;

import io.reactivex.functions.Consumer;

/**
 * Runs when the choice-answer submission starts. It shows the evaluating dialog.
 */
final class UploadStartConsumer implements Consumer {

    private final UnitPracticePresenter presenter;

    private UploadStartConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(UnitPracticePresenter presenter) {
        return new UploadStartConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        presenter.view.showEvaluating(true);
    }
}
