/*
 * Subscribe-time callback that turns the view's loading indicator on; the Disposable it receives
 * is ignored, and the call is skipped when no view is attached.
 */
package com.liulishuo.phoenix.ui.profile;

final class ShowLoadingConsumer implements io.reactivex.functions.Consumer {

    private final ProfilePresenter presenter;

    private ShowLoadingConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(ProfilePresenter presenter) {
        return new ShowLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object ignored) {
        if (presenter.view != null) {
            presenter.view.showLoading(true);

        }
    }
}
