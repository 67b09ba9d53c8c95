/*
 * Maps the unit list API response to a list of units. It saves or updates each unit in Realm
 * inside one synchronous transaction, and returns copies that are detached from the database.
 * UnitListSaveTransaction fills the returned list while the transaction runs.
 */
package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.backend.unitlist.UnitListBean;
import com.liulishuo.phoenix.data.Unit;

import io.reactivex.functions.Function;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * UnitListBean -> List<Unit>
 */
final class UnitListMapper implements Function {

    private final UnitRepository repository;

    private UnitListMapper(UnitRepository repository) {
        this.repository = repository;
    }

    public static Function create(UnitRepository repository) {
        return new UnitListMapper(repository);
    }

    @Override
    public Object apply(Object o) {
        final UnitListBean bean = (UnitListBean) o;
        List<Unit> ret;
        // A null units field returns Collections.emptyList() without opening Realm; that list is
        // immutable.
        if (bean.units == null) {
            ret = Collections.emptyList();
        } else {
            Realm realm = Realm.getInstance(repository.realmConfiguration);
            ret = new ArrayList<>(bean.units.size());
            // finally closes the instance even when the transaction throws; executeTransaction
            // rethrows the failure after cancelling it.
            try {
                realm.executeTransaction(UnitListSaveTransaction.create(repository, bean, ret));
            } finally {
                realm.close();
            }
        }
        return ret;
    }
}
