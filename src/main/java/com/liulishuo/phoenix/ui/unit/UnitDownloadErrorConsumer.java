package com.liulishuo.phoenix.ui.unit;

import io.reactivex.functions.Consumer;

final class UnitDownloadErrorConsumer implements Consumer<Throwable> {

  private final UnitPresenter presenter;
  private final int position;

  private UnitDownloadErrorConsumer(UnitPresenter presenter, int position) {
    this.presenter = presenter;
    this.position = position;
  }

  public static Consumer<Throwable> create(UnitPresenter presenter, int position) {
    return new UnitDownloadErrorConsumer(presenter, position);
  }

  /**
   * Reports the failure for the position captured at creation, along with the original throwable.
   */
  @Override public void accept(Throwable throwable) {
    UnitPresenter.onDownloadError(presenter, position, throwable);
  }
}
