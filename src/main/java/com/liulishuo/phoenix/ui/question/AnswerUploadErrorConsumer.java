/*
 * Error callback for the choice-answer submission that UnitPracticePresenter.submitPractice
 * subscribes; it reports the failure to the presenter's view, then logs it.
 */
package com.liulishuo.phoenix.ui.question;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * On choice-answer submission failure, shows the upload-failed retry dialog instead of calling
 * showError.
 */
final class AnswerUploadErrorConsumer implements Consumer {

    private final UnitPracticePresenter presenter;

    private AnswerUploadErrorConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(UnitPracticePresenter presenter) {
        return new AnswerUploadErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        presenter.view.showUploadFailed();
        // Logged after the view call; the cast needs the emitted value to be a Throwable.
        Timber.e((Throwable)o, "error uploading answer");
    }
}
