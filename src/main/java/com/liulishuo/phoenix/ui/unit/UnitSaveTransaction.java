/*
 * Writes a fetched unit detail bean into Realm. It detaches the stored unit, binds the bean's
 * fields onto it through UnitRepository.bindUnit, and upserts it by id. UnitBeanConsumer runs it
 * synchronously and supplies the Realm instance that also executes it.
 */
package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.backend.UnitBean;
import com.liulishuo.phoenix.data.Unit;

import io.realm.Realm;

import timber.log.Timber;

final class UnitSaveTransaction implements Realm.Transaction {

    private final UnitRepository repository;
    private final int unitId;
    /**
     * This is the instance UnitBeanConsumer opened, the same one that executes the transaction; it
     * must stay open while execute runs.
     */
    private final Realm realm;
    private final UnitBean bean;

    private UnitSaveTransaction(UnitRepository repository, int unitId, Realm realm, UnitBean bean) {
        this.repository = repository;
        this.unitId = unitId;
        this.realm = realm;
        this.bean = bean;
    }

    public static Realm.Transaction create(UnitRepository repository, int unitId, Realm realm, UnitBean bean) {
        return new UnitSaveTransaction(repository, unitId, realm, bean);
    }

    @Override
    public void execute(Realm realm) {
        Unit unit = realm.where(Unit.class).equalTo("id", unitId).findFirst();
        // A missing row is replaced with a new unit and a warning, so the transaction still
        // succeeds when the list fetch has not stored this id.
        if (unit == null) {
            unit = new Unit(unitId);
            Timber.w("unit object should be existing in db but not!!!");
        } else {
            // Detaching lets bindUnit work on a plain object before the single write back.
            unit = this.realm.copyFromRealm(unit);
        }
        repository.bindUnit(bean, unit);
        // The upsert by primary key replaces the stored unit with the bound copy.
        realm.copyToRealmOrUpdate(unit);
    }
}
