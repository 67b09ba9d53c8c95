package com.liulishuo.phoenix.ui.question;

import io.reactivex.functions.Consumer;

/**
 * Speaking submission succeeded. Hides the upload progress shown by AudioUploadStartConsumer,
 * then passes unitId to openWaitingReport.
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
        presenter.view.showUploadProgress(false);
        presenter.view.openWaitingReport(presenter.unitId);
    }
}
