/*
 * Runs as the completion hook of the unit progress stream. It starts an asynchronous Realm
 * transaction that marks the unit downloaded and records local audio paths, then closes its own
 * instance.
 */
package com.liulishuo.phoenix.ui.unit;

import io.reactivex.functions.Action;
import io.realm.Realm;

final class UnitDownloadAction implements Action {

    private final UnitRepository repository;
    private final int unitId;

    private UnitDownloadAction(UnitRepository repository, int unitId) {
        this.repository = repository;
        this.unitId = unitId;
    }

    public static Action create(UnitRepository repository, int unitId) {
        return new UnitDownloadAction(repository, unitId);
    }

    @Override
    public void run() {
        Realm realm = Realm.getInstance(repository.realmConfiguration);
        realm.executeTransactionAsync(UnitDownloadTransaction.create(repository, unitId));
        realm.close();
    }
}
