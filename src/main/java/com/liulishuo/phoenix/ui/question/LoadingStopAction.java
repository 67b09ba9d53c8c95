package com.liulishuo.phoenix.ui.question;

/**
 * Hides the loading state that LoadingStartConsumer showed during the unit load.
 */
final class LoadingStopAction implements io.reactivex.c.a_2 {

    private final UnitPracticePresenter presenter;

    private LoadingStopAction(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.a_2 create(UnitPracticePresenter presenter) {
        return new LoadingStopAction(presenter);
    }

    @Override
    public void run() {
        presenter.view.showLoading(false);
    }
}
