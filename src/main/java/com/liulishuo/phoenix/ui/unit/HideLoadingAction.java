/*
 * Action that turns the view's loading indicator off, reading the view through the presenter each
 * time it runs. If the view is null it logs an error instead.
 */
package com.liulishuo.phoenix.ui.unit;

import io.reactivex.functions.Action;
import timber.log.Timber;

final class HideLoadingAction implements Action {
    private final UnitPresenter presenter;

    private HideLoadingAction(UnitPresenter unitPresenter) {
        this.presenter = unitPresenter;
    }

    public static Action create(UnitPresenter unitPresenter) {
        return new HideLoadingAction(unitPresenter);
    }

    @Override
    public void run() {
        // The view is read when run, not captured at creation, so a detached view is seen and only
        // logged.
        if (this.presenter.view != null) {
            this.presenter.view.showLoading(false);
        } else {
            Timber.e("view null!");
        }
    }
}
