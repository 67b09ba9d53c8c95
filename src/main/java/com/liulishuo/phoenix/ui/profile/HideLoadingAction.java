/*
 * Action run through doFinally when the profile load ends by success, error or disposal; it turns
 * the view's loading indicator off.
 */
package com.liulishuo.phoenix.ui.profile;

final class HideLoadingAction implements io.reactivex.functions.Action {

    private final ProfilePresenter presenter;

    private HideLoadingAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Action create(ProfilePresenter presenter) {
        return new HideLoadingAction(presenter);
    }

    @Override
    public void run() {
        // The call is skipped when no view is attached at the moment the stream finishes.
        if (presenter.view != null) {
            presenter.view.showLoading(false);
        }
    }
}
