package com.liulishuo.phoenix.ui.password;

import com.liulishuo.phoenix.backend.ErrorBean;

import java.io.IOException;

import io.reactivex.functions.Consumer;

import retrofit2.HttpException;
import timber.log.Timber;

/**
 * HTTP failures are parsed into an ErrorBean for showError. Every other throwable goes to
 * handleError.
 */
final class ResetErrorConsumer implements Consumer {
  private final ResetPasswordPresenter presenter;

  private ResetErrorConsumer(ResetPasswordPresenter presenter) {
    this.presenter = presenter;
  }

  static Consumer create(ResetPasswordPresenter presenter) {
    return new ResetErrorConsumer(presenter);
  }

  @Override
  public void accept(Object o) throws IOException {
    Throwable e = (Throwable) o;
    Timber.e(e, "error reset password");

    if (e instanceof HttpException) {
      // The error body is read as JSON, and its code picks the message in
      // ResetPasswordActivity.showError.
      ErrorBean bean = null;
      try {
        String errorJson = ((HttpException) e).response().errorBody().string();
        bean = presenter.gson.fromJson(errorJson, ErrorBean.class);
      } catch (IOException | RuntimeException unreadable) {
        Timber.e(unreadable, "error body unreadable");
      }
      if (bean != null) {
        presenter.view.showError(bean);
      } else {
        presenter.view.handleError(e);
      }
    }
    else {
      presenter.view.handleError(e);
    }
  }
}
