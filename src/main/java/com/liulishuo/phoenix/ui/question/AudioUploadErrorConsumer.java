package com.liulishuo.phoenix.ui.question;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * On answer upload failure, shows the upload-failed retry dialog. The upload progress shown at
 * start is left as is.
 */
final class AudioUploadErrorConsumer implements Consumer {

    private final UnitPracticePresenter presenter;

    private AudioUploadErrorConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(UnitPracticePresenter presenter) {
        return new AudioUploadErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        presenter.view.showUploadFailed();
        Timber.e((Throwable)o, "error uploading audio");
    }
}
