package com.liulishuo.phoenix.ui.question;

/**
 * On successful choice-answer submission, passes unitId to setTotal. The result value itself is
 * ignored.
 */
final class AnswerUploadedConsumer implements io.reactivex.c.e {

    private final UnitPracticePresenter presenter;

    private AnswerUploadedConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.e create(UnitPracticePresenter presenter) {
        return new AnswerUploadedConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        presenter.view.setTotal(presenter.unitId);
    }
}
