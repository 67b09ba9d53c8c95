package com.liulishuo.phoenix.ui.question;

/**
 * Runs when the choice-answer submission starts. It sets the view's playing state to true.
 */
final class UploadStartConsumer implements io.reactivex.c.e {

    private final UnitPracticePresenter presenter;

    private UploadStartConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.e create(UnitPracticePresenter presenter) {
        return new UploadStartConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        presenter.view.setPlaying(true);
    }
}
