/*
 * Runs via doFinally when the reset request ends by success, error or disposal, restoring the form
 * with setLoading(false) if a view is still attached.
 */
package com.liulishuo.phoenix.ui.password;

import io.reactivex.functions.Action;

final class ResetStopAction implements Action {
  private final ResetPasswordPresenter presenter;

  private ResetStopAction(ResetPasswordPresenter presenter) {
    this.presenter = presenter;
  }

  static Action create(ResetPasswordPresenter presenter) {
    return new ResetStopAction(presenter);
  }

  @Override
  public void run() {
    if (presenter.view != null) {
      presenter.view.setLoading(false);
    }
  }
}
