/*
 * Runs when the reset request is subscribed and switches the view to its loading layout through
 * setLoading(true), skipping the call if no view is attached.
 */
package com.liulishuo.phoenix.ui.password;

import io.reactivex.functions.Consumer;

final class ResetStartConsumer implements Consumer {
  private final ResetPasswordPresenter presenter;

  private ResetStartConsumer(ResetPasswordPresenter presenter) {
    this.presenter = presenter;
  }

  static Consumer create(ResetPasswordPresenter presenter) {
    return new ResetStartConsumer(presenter);
  }

  @Override
  public void accept(Object o) {
    if (presenter.view != null) {
      presenter.view.setLoading(true);
    }
  }
}
