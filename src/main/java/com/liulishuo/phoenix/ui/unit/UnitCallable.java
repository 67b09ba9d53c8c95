/*
 * Loads one unit by id from Realm and returns a copy detached from the database, for use with
 * Observable.fromCallable in UnitRepository.loadUnitFromDb.
 */
package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.data.Unit;

import io.realm.Realm;

import java.util.concurrent.Callable;

final class UnitCallable implements Callable {

    private final UnitRepository repository;
    private final int unitId;

    private UnitCallable(UnitRepository repository, int unitId) {
        this.repository = repository;
        this.unitId = unitId;
    }

    public static Callable create(UnitRepository repository, int unitId) {
        return new UnitCallable(repository, unitId);
    }

    @Override
    public Object call() {
        Realm realm = Realm.getInstance(repository.realmConfiguration);
        // copyFromRealm detaches the result so it stays readable after realm.close() on the next
        // line.
        Unit unit = realm.copyFromRealm(realm.where(Unit.class).equalTo("id", unitId).findFirst());
        realm.close();
        return unit;
    }
}
