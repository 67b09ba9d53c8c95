/*
 * Reacts to a successful verification code request by starting the resend countdown on the
 * presenter's view, and does nothing once the view has been detached.
 */
package com.liulishuo.phoenix.ui.password;

import io.reactivex.functions.Consumer;

final class CodeSentConsumer implements Consumer {
  private final ResetPasswordPresenter presenter;

  private CodeSentConsumer(ResetPasswordPresenter presenter) {
    this.presenter = presenter;
  }

  static Consumer create(ResetPasswordPresenter presenter) {
    return new CodeSentConsumer(presenter);
  }

  @Override
  public void accept(Object o) {
    if (presenter.view != null) {
      presenter.view.showCountDown();
    }
  }
}
