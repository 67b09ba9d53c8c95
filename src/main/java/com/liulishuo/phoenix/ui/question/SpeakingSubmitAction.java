package com.liulishuo.phoenix.ui.question;

/**
 * Completion step of uploadAnswers. It starts submitSpeakingAnswers once the upload stream
 * finishes.
 */
final class SpeakingSubmitAction implements io.reactivex.c.a_2{

    private final UnitPracticePresenter presenter;

    private SpeakingSubmitAction(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.a_2 create(UnitPracticePresenter presenter) {
        return new SpeakingSubmitAction(presenter);
    }

    @Override
    public void run() {
        presenter.submitSpeakingAnswers();
    }
}
