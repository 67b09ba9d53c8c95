/*
 * Receives the Token emitted after a successful reset, which the repository has already stored,
 * and closes the screen by calling end on the attached view.
 */
package com.liulishuo.phoenix.ui.password;

import io.reactivex.functions.Consumer;

final class ResetSuccessConsumer implements Consumer {
  private final ResetPasswordPresenter presenter;

  private ResetSuccessConsumer(ResetPasswordPresenter presenter) {
    this.presenter = presenter;
  }

  static Consumer create(ResetPasswordPresenter presenter) {
    return new ResetSuccessConsumer(presenter);
  }

  @Override
  public void accept(Object o) {
    if (presenter.view != null) {
      presenter.view.end();
    }
  }
}
