package com.liulishuo.phoenix.ui.bindmobile;

import com.liulishuo.phoenix.backend.ErrorBean;
import com.liulishuo.phoenix.ui.BaseView;

public interface BindMobileContract {

  /**
   * View contract driven by BindMobilePresenter. Its callbacks arrive on the main thread.
   */
  interface BindMobileView extends BaseView {

    void showError(ErrorBean error);

    void showLoading(boolean loading);

    void showProgress(boolean show);

    void showBindSuccess();

    void startCountDown();

    void goToMain();

  }

  /**
   * Calls the view makes into the presenter. bindFirstPhone and resetPassword are on the class
   * itself.
   */
  interface Presenter {
    void sendVerificationCode(String phoneNumber);

    // The skip button: leaves binding for later and opens the main screen.
    void submit();

  }
}
