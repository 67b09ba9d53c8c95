/*
 * Pairs the profile screen's view operations with the click handlers the presenter exposes, so the
 * fragment and presenter talk only through these two interfaces.
 */
package com.liulishuo.phoenix.ui.profile;

import com.liulishuo.phoenix.data.User;
import com.liulishuo.phoenix.ui.BaseView;

public interface ProfileContract {

    interface ViewActions extends BaseView {

        void openResetPassword();

        void openBindMobile();

        void showUser(User user);

        void showLogoutDialog();

    }

    interface PresenterActions {
        void onMobileClicked();

        void onResetPasswordClicked();

        void onLogoutClicked();
    }

}
