package com.liulishuo.phoenix.ui.question;

import io.reactivex.functions.Consumer;

/**
 * Speaking submission succeeded. Clears the recording flag set by AudioUploadStartConsumer, then
 * passes unitId to setCurrentIndex.
 */
final class SpeakingUploadedConsumer implements Consumer{

    private final UnitPracticePresenter presenter;

    private SpeakingUploadedConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(UnitPracticePresenter presenter) {
        return new SpeakingUploadedConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        presenter.view.setRecording(false);
        presenter.view.setCurrentIndex(presenter.unitId);
    }
}
