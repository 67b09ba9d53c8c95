package com.liulishuo.phoenix.ui.question;

import io.reactivex.functions.Consumer;

/**
 * On successful choice-answer submission, passes unitId to openListeningResult. The result value
 * itself is ignored.
 */
final class AnswerUploadedConsumer implements Consumer {

    private final UnitPracticePresenter presenter;

    private AnswerUploadedConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(UnitPracticePresenter presenter) {
        return new AnswerUploadedConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        presenter.view.openListeningResult(presenter.unitId);
    }
}
