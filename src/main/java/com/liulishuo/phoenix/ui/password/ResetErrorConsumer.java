package com.liulishuo.phoenix.ui.password;

import com.liulishuo.phoenix.backend.ErrorBean;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

import io.reactivex.functions.Consumer;
import okhttp3.internal.http2.StreamResetException;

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
  public void accept(Object o) throws EOFException, InterruptedIOException, ProtocolException, StreamResetException {
    Throwable e = (Throwable) o;
    Timber.b(e, "error reset password");

    if (e instanceof HttpException) {
      // The error body is read as JSON, and its code picks the message in
      // ResetPasswordActivity.showError.
      String errorJson = ((HttpException) e).KC().KM().Cn();
      ErrorBean bean = presenter.gson.fromJson(errorJson, ErrorBean.class);
      presenter.view.showError(bean);
    }
    else {
      presenter.view.handleError(e);
    }
  }
}
