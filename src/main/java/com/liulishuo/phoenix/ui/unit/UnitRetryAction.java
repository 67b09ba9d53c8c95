/*
 * Rx Action that fixes a presenter and a unit id when created. When run, it forwards both to the
 * static UnitPresenter.onDownloadComplete, so each unit's stream reports with its own id.
 */
package com.liulishuo.phoenix.ui.unit;

import io.reactivex.functions.Action;

final class UnitRetryAction implements Action {

  private final UnitPresenter presenter;
  private final int unitId;

  private UnitRetryAction(UnitPresenter presenter, int unitId) {
    this.presenter = presenter;
    this.unitId = unitId;
  }

  public static Action create(UnitPresenter presenter, int unitId) {
    return new UnitRetryAction(presenter, unitId);
  }

  /**
   * Reports completion for the unitId captured at creation.
   */
  @Override public void run() {
    UnitPresenter.onDownloadComplete(presenter, unitId);
  }
}
