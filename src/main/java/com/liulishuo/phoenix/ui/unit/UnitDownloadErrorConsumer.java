package com.liulishuo.phoenix.ui.unit;

import io.reactivex.functions.Consumer;

final class UnitDownloadErrorConsumer implements Consumer<Throwable> {

  private final UnitPresenter presenter;
  private final int unitId;

  private UnitDownloadErrorConsumer(UnitPresenter presenter, int unitId) {
    this.presenter = presenter;
    this.unitId = unitId;
  }

  public static Consumer<Throwable> create(UnitPresenter presenter, int unitId) {
    return new UnitDownloadErrorConsumer(presenter, unitId);
  }

  /**
   * Reports the failure for the unitId captured at creation, along with the original throwable.
   */
  @Override public void accept(Throwable throwable) {
    UnitPresenter.onDownloadError(presenter, unitId, throwable);
  }
}
