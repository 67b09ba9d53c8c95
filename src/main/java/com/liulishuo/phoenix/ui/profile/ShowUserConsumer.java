/*
 * Success handler for the profile load: it stores the user on the presenter so later clicks can
 * use it, then shows it on the view.
 */
package com.liulishuo.phoenix.ui.profile;

import com.liulishuo.phoenix.data.User;

final class ShowUserConsumer implements io.reactivex.functions.Consumer {

    private final ProfilePresenter presenter;

    private ShowUserConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(ProfilePresenter presenter) {
        return new ShowUserConsumer(presenter);
    }

    @Override
    public void accept(Object user) {
        // The user is stored before it is displayed, so presenter.user always matches what the
        // view shows.
        presenter.user = (User) user;
        presenter.view.showUser(presenter.user);
    }
}
