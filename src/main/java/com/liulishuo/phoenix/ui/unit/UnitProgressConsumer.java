package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.lib.progress.ProgressItem;

import io.reactivex.functions.Consumer;

/**
 * position is fixed at creation, so every progress emission is reported against that same value.
 */
final class UnitProgressConsumer implements Consumer<ProgressItem> {

  private final UnitPresenter presenter;
  private final int position;

  private UnitProgressConsumer(UnitPresenter presenter, int position) {
    this.presenter = presenter;
    this.position = position;
  }

  public static Consumer<ProgressItem> create(UnitPresenter presenter, int position) {
    return new UnitProgressConsumer(presenter, position);
  }

  @Override public void accept(ProgressItem progressItem) {
    UnitPresenter.onDownloadProgress(presenter, position, progressItem);
  }
}
