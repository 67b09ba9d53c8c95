package com.liulishuo.phoenix.ui.question;

/**
 * Speaking submission failed. Unlike the upload error consumers, this hands the error to
 * showError.
 */
final class SpeakingUploadErrorConsumer implements io.reactivex.c.e {

    private final UnitPracticePresenter presenter;

    private SpeakingUploadErrorConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.e create(UnitPracticePresenter presenter) {
        return new SpeakingUploadErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        d.a.a_2.b((Throwable)o, "error sending speaking answers");
        presenter.view.showError((Throwable)o);
    }
}
