package com.liulishuo.phoenix.ui.question;

/**
 * Sets the view's recording flag when the answer upload starts. SpeakingUploadedConsumer sets it
 * back to false.
 */
final class AudioUploadStartConsumer implements io.reactivex.c.e {

    private final UnitPracticePresenter presenter;

    private AudioUploadStartConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.e create(UnitPracticePresenter presenter) {
        return new AudioUploadStartConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        presenter.view.setRecording(true);
    }
}
