/*
 * Runs when the code request is subscribed and turns the view's loading indicator on, skipping the
 * call if no view is attached at that moment.
 */
package com.liulishuo.phoenix.ui.password;

import io.reactivex.functions.Consumer;

final class LoadingStartConsumer implements Consumer {
  private final ResetPasswordPresenter presenter;

  private LoadingStartConsumer(ResetPasswordPresenter presenter) {
    this.presenter = presenter;
  }

  static Consumer create(ResetPasswordPresenter presenter) {
    return new LoadingStartConsumer(presenter);
  }

  @Override
  public void accept(Object o) {
    if (presenter.view != null) {
      presenter.view.showLoading(true);
    }
  }
}
