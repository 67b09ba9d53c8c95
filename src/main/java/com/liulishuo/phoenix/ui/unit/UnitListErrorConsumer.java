/*
 * Rx error callback for loading the unit list. It passes the captured presenter and the throwable
 * to the static UnitPresenter.onUnitsLoadError.
 */
package com.liulishuo.phoenix.ui.unit;

import io.reactivex.functions.Consumer;

final class UnitListErrorConsumer implements Consumer<Throwable> {

  private final UnitPresenter presenter;

  private UnitListErrorConsumer(UnitPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer<Throwable> create(UnitPresenter presenter) {
    return new UnitListErrorConsumer(presenter);
  }

  @Override public void accept(Throwable throwable) {
    UnitPresenter.onUnitsLoadError(presenter, throwable);
  }
}
