/*
 * Runs via doFinally after the code request succeeds, fails or is disposed, and turns the loading
 * indicator off if a view is still attached.
 */
package com.liulishuo.phoenix.ui.password;

import io.reactivex.functions.Action;

final class LoadingStopAction implements Action {
  private final ResetPasswordPresenter presenter;

  private LoadingStopAction(ResetPasswordPresenter presenter) {
    this.presenter = presenter;
  }

  static Action create(ResetPasswordPresenter presenter) {
    return new LoadingStopAction(presenter);
  }

  @Override
  public void run() {
    if (presenter.view != null) {
      presenter.view.showLoading(false);
    }
  }
}
