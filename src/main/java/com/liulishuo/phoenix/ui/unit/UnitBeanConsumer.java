/*
 * Saves a fetched unit detail bean into Realm inside a synchronous transaction. It runs as the
 * doOnNext hook in UnitRepository.fetchUnitProgress, before the audio stream is built.
 */
package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.backend.UnitBean;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

final class UnitBeanConsumer implements Consumer {

    private final UnitRepository repository;
    private final int unitId;

    private UnitBeanConsumer(UnitRepository repository, int unitId) {
        this.repository = repository;
        this.unitId = unitId;
    }

    public static Consumer create(UnitRepository repository, int unitId) {
        return new UnitBeanConsumer(repository, unitId);
    }

    @Override
    public void accept(Object object) {
        final UnitBean bean = (UnitBean) object;
        final Realm realm = Realm.getInstance(repository.realmConfiguration);
        // This realm instance is passed to the transaction as well, so UnitSaveTransaction copies
        // the stored unit out of the same instance that runs the transaction; it must stay open
        // until executeTransaction returns.
        realm.executeTransaction(UnitSaveTransaction.create(repository, unitId, realm, bean));
        realm.close();
    }
}
