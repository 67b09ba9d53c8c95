package com.liulishuo.phoenix.ui.password;

import com.liulishuo.phoenix.backend.ErrorBean;
import com.liulishuo.phoenix.ui.BaseView;

/**
 * Pairs the screen's view callbacks with the two user actions that the presenter handles.
 */
public interface ResetPasswordContract {
  interface View extends BaseView {
    void showError(ErrorBean errorBean);

    void showLoading(boolean show);

    // The reset flow hides the form while it runs; the code request only uses showLoading.
    void setLoading(boolean loading);

    void showCountDown();
  }

  interface ResetPasswordHandler {
    void requestVerificationCode(String mobile);

    void resetPassword(String mobile, String verificationCode, String newPassword);
  }
}
