/*
 * Pairs the two sides of the login screen: LoginPresenterView lists the actions the presenter
 * accepts, and LoginView lists what the presenter may ask the screen to show or open.
 */
package com.liulishuo.phoenix.ui.login;

import com.liulishuo.phoenix.backend.ErrorBean;
import com.liulishuo.phoenix.ui.BaseView;

public interface LoginContract {

    interface LoginPresenterView {
        void login(UserInput input);

        void onResetPasswordClicked();
    }

    interface LoginView extends BaseView {
        void showError(ErrorBean errorBean);

        void openMain();

        void openResetPassword();

        void openBindMobile();
    }
}
