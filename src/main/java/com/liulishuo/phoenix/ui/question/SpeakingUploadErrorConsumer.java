/*
 * Error callback for the speaking-practice submission in
 * UnitPracticePresenter.submitSpeakingAnswers; it logs the throwable, then shows it through the
 * view's general error display rather than the upload-failed dialog.
 */
package com.liulishuo.phoenix.ui.question;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class SpeakingUploadErrorConsumer implements Consumer {

    private final UnitPracticePresenter presenter;

    private SpeakingUploadErrorConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(UnitPracticePresenter presenter) {
        return new SpeakingUploadErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        Timber.e((Throwable)o, "error sending speaking answers");
        presenter.view.showError((Throwable)o);
    }
}
