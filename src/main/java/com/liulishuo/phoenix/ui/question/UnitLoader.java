/*
 * Callable behind QuizRepository.getUnit. It opens a Realm from the repository's configuration,
 * finds the unit by id and returns a detached copy, so the result stays usable after the Realm is
 * closed. A missing unit yields null.
 */
package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.data.Unit;

import io.realm.Realm;

import java.util.concurrent.Callable;

final class UnitLoader implements Callable {
    private final QuizRepository repository;
    private final int unitId;

    private UnitLoader(QuizRepository repository, int unitId) {
        this.repository = repository;
        this.unitId = unitId;
    }

    public static Callable create(QuizRepository repository, int unitId) {
        return new UnitLoader(repository, unitId);
    }

    @Override
    public Unit call() {
        Realm realm = Realm.getInstance(repository.realmConfiguration);
        Unit unit = realm.where(Unit.class).equalTo("id", unitId).findFirst();
        unit = (unit == null) ? null : realm.copyFromRealm(unit);
        realm.close();
        return unit;
    }
}
