package com.liulishuo.phoenix.ui.unit;

import io.reactivex.functions.Action;

final class UnitRetryAction implements Action {

  private final UnitPresenter presenter;
  private final int position;

  private UnitRetryAction(UnitPresenter presenter, int position) {
    this.presenter = presenter;
    this.position = position;
  }

  public static Action create(UnitPresenter presenter, int position) {
    return new UnitRetryAction(presenter, position);
  }

  /**
   * Reports completion for the position captured at creation.
   */
  @Override public void run() {
    UnitPresenter.onDownloadComplete(presenter, position);
  }
}
