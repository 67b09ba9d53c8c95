/*
 * Reactive mapping function that turns a list of data-layer units into list items for the screen.
 * One shared instance is used, and it keeps no state between calls.
 */
package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.data.Unit;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

final class UnitMapper implements Function<List<Unit>, List<UnitItem>> {
    private static final UnitMapper INSTANCE = new UnitMapper();

    private UnitMapper() {
    }

    public static Function<List<Unit>, List<UnitItem>> getInstance() {
        return INSTANCE;
    }

    @Override
    public List<UnitItem> apply(List<Unit> list) {
        // A new list is built on every call, so the input is never modified. Empty input gives an
        // empty list.
        ArrayList arrayList = new ArrayList();
        for (Unit unit : list) {
            // Items keep the input order. The last constructor argument is always null.
            arrayList.add(new UnitItem(unit.getId(), unit.getName(), unit.getAudioSize(), unit.isDownloaded(), unit.isFinished(), unit.isReportReady(), unit.getScore(), null));
        }
        return arrayList;
    }
}
