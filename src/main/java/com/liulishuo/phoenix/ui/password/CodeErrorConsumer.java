/*
 * Handles a failed verification code request: it logs the throwable and passes it to the presenter
 * view's generic handleError.
 */
package com.liulishuo.phoenix.ui.password;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class CodeErrorConsumer implements Consumer {
  private final ResetPasswordPresenter presenter;

  private CodeErrorConsumer(ResetPasswordPresenter presenter) {
    this.presenter = presenter;
  }

  static Consumer create(ResetPasswordPresenter presenter) {
    return new CodeErrorConsumer(presenter);
  }

  @Override
  public void accept(Object o) {
    // Used as the error callback, so the value is always a Throwable.
    Throwable e = (Throwable) o;
    Timber.e(e, "error request verification");
    presenter.view.handleError(e);
  }
}
