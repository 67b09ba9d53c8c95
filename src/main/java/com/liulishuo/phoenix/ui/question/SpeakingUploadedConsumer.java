package com.liulishuo.phoenix.ui.question;

/**
 * Speaking submission succeeded. Clears the recording flag set by AudioUploadStartConsumer, then
 * passes unitId to setCurrentIndex.
 */
final class SpeakingUploadedConsumer implements io.reactivex.c.e{

    private final UnitPracticePresenter presenter;

    private SpeakingUploadedConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.e create(UnitPracticePresenter presenter) {
        return new SpeakingUploadedConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        presenter.view.setRecording(false);
        presenter.view.setCurrentIndex(presenter.unitId);
    }
}
