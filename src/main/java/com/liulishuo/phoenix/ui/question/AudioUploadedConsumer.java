package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.lib.progress.ProgressItem;

import io.reactivex.functions.Consumer;

/**
 * Updates the upload progress. Each emitted value must be a ProgressItem, or the cast throws.
 */
final class AudioUploadedConsumer implements Consumer {

    private final UnitPracticePresenter presenter;

    private AudioUploadedConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(UnitPracticePresenter presenter) {
        return new AudioUploadedConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        presenter.view.updateUploadProgress((ProgressItem)o);
    }
}
