package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.lib.progress.ProgressItem;

import io.reactivex.functions.Consumer;

/**
 * unitId is fixed at creation, so every progress emission is reported against that same value.
 */
final class UnitProgressConsumer implements Consumer<ProgressItem> {

  private final UnitPresenter presenter;
  private final int unitId;

  private UnitProgressConsumer(UnitPresenter presenter, int unitId) {
    this.presenter = presenter;
    this.unitId = unitId;
  }

  public static Consumer<ProgressItem> create(UnitPresenter presenter, int unitId) {
    return new UnitProgressConsumer(presenter, unitId);
  }

  @Override public void accept(ProgressItem progressItem) {
    UnitPresenter.onDownloadProgress(presenter, unitId, progressItem);
  }
}
