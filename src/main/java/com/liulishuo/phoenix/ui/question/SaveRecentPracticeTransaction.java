/*
 * Realm transaction that stores a PracticeBean as the JSON result of the unit's recent practice
 * and marks the unit's report ready. If a recent practice exists, its row is replaced by a copy
 * carrying the new JSON; otherwise a new Practice is created for the unit. Any existing practice
 * id is kept, and none is taken from the bean.
 */
package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.backend.practice.PracticeBean;
import com.liulishuo.phoenix.data.Practice;
import com.liulishuo.phoenix.data.Unit;

import io.realm.Realm;

final class SaveRecentPracticeTransaction implements Realm.Transaction {
    private final PracticeReportRepository repository;

    private final int unitId;

    private final PracticeBean bean;

    private SaveRecentPracticeTransaction(PracticeReportRepository repository, int unitId,
                                          PracticeBean bean) {
        this.repository = repository;
        this.unitId = unitId;
        this.bean = bean;
    }

    public static Realm.Transaction create(PracticeReportRepository repository, int unitId,
                                           PracticeBean bean) {
        return new SaveRecentPracticeTransaction(repository, unitId, bean);
    }

    @Override
    public void execute(Realm realm) {
        Unit unit = realm.where(Unit.class)
                .equalTo("id", unitId)
                .findFirst();
        Practice practice = unit.getRecentPractice();
        if (practice != null) {
            // Modify.
            Practice unmanaged =realm.copyFromRealm(practice);
            unmanaged.setResultJson(repository.gson.toJson(bean));
            practice.deleteFromRealm();
            unit.setRecentPractice(realm.copyToRealm(unmanaged));
        } else {
            // Save.
            practice = new Practice(unitId);
            practice.setResultJson(repository.gson.toJson(bean));
            unit.setRecentPractice(realm.copyToRealm(practice));
        }
        unit.setReportReady(true);
        realm.copyToRealmOrUpdate(unit);
    }
}
