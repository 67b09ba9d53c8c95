package com.liulishuo.phoenix.ui.question;

/**
 * Shows the loading state when the unit load starts. LoadingStopAction in init hides it.
 */
final class LoadingStartConsumer implements io.reactivex.c.e {

    private final UnitPracticePresenter presenter;

    private LoadingStartConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.e create(UnitPracticePresenter presenter) {
        return new LoadingStartConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        presenter.view.showLoading(true);
    }
}
