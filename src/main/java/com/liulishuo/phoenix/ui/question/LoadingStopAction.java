/*
 * doFinally step of the unit load that hides the loading indicator whether the load succeeded,
 * failed or was disposed, pairing with LoadingStartConsumer.
 */
package com.liulishuo.phoenix.ui.question;

import io.reactivex.functions.Action;

final class LoadingStopAction implements Action {

    private final UnitPracticePresenter presenter;

    private LoadingStopAction(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(UnitPracticePresenter presenter) {
        return new LoadingStopAction(presenter);
    }

    @Override
    public void run() {
        presenter.view.showLoading(false);
    }
}
