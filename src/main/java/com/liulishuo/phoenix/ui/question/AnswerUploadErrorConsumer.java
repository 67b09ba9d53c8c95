package com.liulishuo.phoenix.ui.question;

/**
 * On choice-answer submission failure, puts the view into its submitting state instead of calling
 * showError.
 */
final class AnswerUploadErrorConsumer implements io.reactivex.c.e {

    private final UnitPracticePresenter presenter;

    private AnswerUploadErrorConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.e create(UnitPracticePresenter presenter) {
        return new AnswerUploadErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        presenter.view.showSubmitting();
        d.a.a_2.b((Throwable)o, "error uploading answer");
    }
}
