/*
 * Reads the Unit whose id equals the activity's unitId, opening its own Realm from the activity's
 * configuration inside call so the instance lives on the io thread that runs it.
 */
package com.liulishuo.phoenix.ui.result;

import com.liulishuo.phoenix.data.Unit;

import java.util.concurrent.Callable;

import io.realm.Realm;

final class UnitCallable implements Callable {

    private final ReportActivity activity;

    private UnitCallable(ReportActivity activity) {
        this.activity = activity;
    }

    public static Callable create(ReportActivity activity) {
        return new UnitCallable(activity);
    }

    @Override
    public Object call() {
        Realm realm = Realm.getInstance(activity.realmConfiguration);
        Unit unit;
        try {
            // copyFromRealm detaches the Unit so it stays readable after the Realm closes; the
            // finally block closes the Realm even when the query throws.
            unit = realm.copyFromRealm(
                    realm.where(Unit.class)
                         .equalTo("id", activity.unitId)
                         .findFirst()
            );
        } finally {
            realm.close();
        }
        return unit;
    }

}
