package com.liulishuo.phoenix.ui.question;

import io.reactivex.functions.Consumer;

/**
 * Shows the upload progress when the answer upload starts. SpeakingUploadedConsumer hides it
 * again.
 */
final class AudioUploadStartConsumer implements Consumer {

    private final UnitPracticePresenter presenter;

    private AudioUploadStartConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(UnitPracticePresenter presenter) {
        return new AudioUploadStartConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        presenter.view.showUploadProgress(true);
    }
}
