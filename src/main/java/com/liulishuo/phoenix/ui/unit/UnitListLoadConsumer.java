/*
 * Rx success callback for loading the unit list. It passes the captured presenter and the loaded
 * units to the static UnitPresenter.onUnitsLoaded.
 */
package com.liulishuo.phoenix.ui.unit;

import io.reactivex.functions.Consumer;

import java.util.List;

final class UnitListLoadConsumer implements Consumer<List<UnitItem>> {

  private final UnitPresenter presenter;

  private UnitListLoadConsumer(UnitPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer<List<UnitItem>> create(UnitPresenter presenter) {
    return new UnitListLoadConsumer(presenter);
  }

  @Override public void accept(List<UnitItem> units) {
    UnitPresenter.onUnitsLoaded(presenter, units);
  }
}
