package com.liulishuo.phoenix.ui.question;

/**
 * On answer upload failure, puts the view into its submitting state. The recording flag set at
 * start is left as is.
 */
final class AudioUploadErrorConsumer implements io.reactivex.c.e {

    private final UnitPracticePresenter presenter;

    private AudioUploadErrorConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.e create(UnitPracticePresenter presenter) {
        return new AudioUploadErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        presenter.view.showSubmitting();
        d.a.a_2.b((Throwable)o, "error uploading audio");
    }
}
