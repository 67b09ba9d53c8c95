package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.lib.progress.ProgressItem;

/**
 * Shows the upload result. Each emitted value must be a ProgressItem, or the cast throws.
 */
final class AudioUploadedConsumer implements io.reactivex.c.e {

    private final UnitPracticePresenter presenter;

    private AudioUploadedConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.e create(UnitPracticePresenter presenter) {
        return new AudioUploadedConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        presenter.view.showResult((ProgressItem)o);
    }
}
