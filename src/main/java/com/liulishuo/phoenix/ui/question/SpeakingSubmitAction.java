/*
 * Completion action of the audio upload in UnitPracticePresenter.uploadAnswers; once the upload
 * stream completes it asks the presenter to submit the speaking practice.
 */
package com.liulishuo.phoenix.ui.question;

import io.reactivex.functions.Action;

final class SpeakingSubmitAction implements Action{

    private final UnitPracticePresenter presenter;

    private SpeakingSubmitAction(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(UnitPracticePresenter presenter) {
        return new SpeakingSubmitAction(presenter);
    }

    @Override
    public void run() {
        presenter.submitSpeakingAnswers();
    }
}
