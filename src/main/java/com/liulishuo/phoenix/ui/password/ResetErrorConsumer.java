/*
 * Handles a failed password reset: it logs the throwable and tries to parse a backend error body
 * with the presenter's Gson. A parsed ErrorBean is shown as a coded message; anything else goes to
 * the view's generic handleError.
 */
package com.liulishuo.phoenix.ui.password;

import com.liulishuo.phoenix.backend.ErrorBean;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class ResetErrorConsumer implements Consumer {
  private final ResetPasswordPresenter presenter;

  private ResetErrorConsumer(ResetPasswordPresenter presenter) {
    this.presenter = presenter;
  }

  static Consumer create(ResetPasswordPresenter presenter) {
    return new ResetErrorConsumer(presenter);
  }

  @Override
  public void accept(Object o) {
    Throwable e = (Throwable) o;
    Timber.e(e, "error reset password");

    ErrorBean bean = ErrorBean.fromHttpError(presenter.gson, e);
    if (bean != null) {
      presenter.view.showError(bean);
    }
    else {
      presenter.view.handleError(e);
    }
  }
}
