/*
 * Runs the login request and turns its outcome into calls on the attached LoginView. login
 * subscribes to the repository's Observable, shows loading on subscribe and hides it when the
 * stream stops, then sends the user to the main screen or to mobile binding, depending on
 * isMobileBound. An error goes to the view as a parsed ErrorBean when possible. Each subscription
 * is added to disposables, so detach cancels a request in flight before it drops the view.
 */
package com.liulishuo.phoenix.ui.login;

import com.google.gson.Gson;
import com.liulishuo.phoenix.backend.ErrorBean;
import com.liulishuo.phoenix.data.User;
import com.liulishuo.phoenix.ui.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenterView {
    private final LoginRepository repository;
    /**
     * Used only to parse error response bodies into ErrorBean.
     */
    final Gson gson;

    public LoginPresenter(LoginRepository repository, Gson gson) {
        this.repository = repository;
        this.gson = gson;
    }

    @Override
    public void login(UserInput userInput) {
        // The fields are read once when login is called, so edits made after the tap don't change
        // this request.
        String account = userInput.account.get();
        String password = userInput.password.get();
        // observeOn the main thread keeps every view callback below on the UI thread.
        disposables.add(repository.login(account, password)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        view.showLoading(true);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // doFinally runs after success, error or disposal, so the spinner is
                        // hidden whichever way the request stops, provided a view is attached.
                        if (view != null) {
                            view.showLoading(false);
                        } else {
                            Timber.e("view null̄");
                        }
                    }
                })
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) {
                        // Success can arrive after the view was dropped; in that case the result
                        // is only logged.
                        if (view == null) {
                            Timber.w("view null on success");
                        } else if (user.isMobileBound()) {
                            view.openMain();
                        } else {
                            view.openBindMobile();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        Timber.e(error, "error login");
                        // An HTTP error carries a JSON body that is parsed into ErrorBean for a
                        // coded message. Any other failure, or a body that can't be read as one,
                        // goes to the view's generic handler.
                        ErrorBean errorBean = ErrorBean.fromHttpError(gson, error);
                        if (errorBean != null) {
                            view.showError(errorBean);
                        } else {
                            view.handleError(error);
                        }
                    }
                })
        );
    }

    @Override
    public void onResetPasswordClicked() {
        // A click that arrives with no attached view is ignored.
        if (view != null) {
            view.openResetPassword();
        }
    }

    @Override
    public void detach() {
        // Disposing first cancels the pending login, so its callbacks stop before the view
        // reference is cleared.
        disposables.dispose();
        view = null;
    }
}
