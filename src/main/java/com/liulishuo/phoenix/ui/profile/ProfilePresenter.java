/*
 * Profile screen logic. It loads the user through the repository, delivers results on the main
 * thread, and keeps the last shown user. That user decides whether a mobile click opens binding;
 * logout is delegated to the repository.
 */
package com.liulishuo.phoenix.ui.profile;

import com.liulishuo.phoenix.data.User;
import com.liulishuo.phoenix.ui.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProfilePresenter extends BasePresenter<ProfileContract.ViewActions>
        implements ProfileContract.PresenterActions {

    /**
     * Package-private; ShowUserConsumer writes it and the fragment reads it. It is null until a
     * load succeeds.
     */
    User user;
    private final ProfileRepository repository;

    public ProfilePresenter(ProfileRepository repository) {
        this.repository = repository;
    }

    public void loadUser(boolean forceReload) {
        // Without forceReload, a user already held skips the request entirely.
        if (forceReload || user == null) {
            // observeOn puts the callbacks on the main thread; doFinally hides loading after
            // success, error or disposal.
            disposables.add(repository.loadUser()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ShowLoadingConsumer.create(this))
                    .doFinally(HideLoadingAction.create(this))
                    .subscribe(ShowUserConsumer.create(this), ShowErrorConsumer.create(this)));
        }
    }

    @Override
    public void onMobileClicked() {
        // Nothing happens before a user is loaded, or when the mobile is already bound.
        if (user != null && !user.isMobileBound()) {
            view.openBindMobile();
        }
    }

    @Override
    public void onResetPasswordClicked() {
        view.openResetPassword();
    }

    @Override
    public void onLogoutClicked() {
        view.showLogoutDialog();
    }

    public void logout() {
        repository.logout();
    }

}
