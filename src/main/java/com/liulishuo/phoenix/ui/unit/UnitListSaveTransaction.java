/*
 * Upserts each unit from the list response into Realm and appends a copy that is detached from the
 * database to the caller's list, in response order. Fields come from UnitRepository.updateUnit.
 */
package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.backend.unitlist.UnitListBean;
import com.liulishuo.phoenix.data.Unit;

import io.realm.Realm;

import java.util.List;

final class UnitListSaveTransaction implements Realm.Transaction {

    private final UnitRepository repository;
    private final UnitListBean bean;
    private final List units;

    private UnitListSaveTransaction(UnitRepository repository, UnitListBean bean, List units) {
        this.repository = repository;
        this.bean = bean;
        this.units = units;
    }

    public static Realm.Transaction create(UnitRepository repository, UnitListBean bean, List units) {
        return new UnitListSaveTransaction(repository, bean, units);
    }

    @Override
    public void execute(Realm realm) {
        for (UnitListBean.UnitListItemBean itemBean: bean.units) {
            Unit unit = realm.where(Unit.class).equalTo("id", itemBean.id).findFirst();
            // An id not yet in Realm gets a new unmanaged Unit, so the first list fetch creates
            // the rows that later detail fetches expect to find.
            if (unit == null) {
                unit = new Unit(itemBean.id);
            }
            repository.updateUnit(unit, itemBean);
            realm.copyToRealmOrUpdate(unit);
            // A unit found by query is managed and is detached with copyFromRealm. A new unit
            // stays unmanaged, because copyToRealmOrUpdate returns a separate managed copy. Both
            // branches therefore add objects that remain usable after the Realm closes.
            if (unit.isManaged()) {
                units.add(realm.copyFromRealm(unit));
            } else {
                units.add(unit);
            }
        }
    }
}
