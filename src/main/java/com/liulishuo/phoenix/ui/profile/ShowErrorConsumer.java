/*
 * Error handler for the profile load: it logs the throwable with Timber, then passes it to the
 * view's handleError.
 */
package com.liulishuo.phoenix.ui.profile;

final class ShowErrorConsumer implements io.reactivex.functions.Consumer {

    private final ProfilePresenter presenter;

    private ShowErrorConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(ProfilePresenter presenter) {
        return new ShowErrorConsumer(presenter);
    }

    @Override
    public void accept(Object throwable) {
        timber.log.Timber.e((Throwable) throwable, "error show user");
        presenter.view.handleError((Throwable) throwable);
    }
}
