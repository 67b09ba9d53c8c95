/*
 * Realm transaction that stores a freshly fetched PracticeBean as a new Practice row and makes
 * that row the unit's recent practice. The bean is serialized with the repository's Gson into the
 * result JSON. The Unit with the matching id is then looked up in the same transaction, linked to
 * the new row and flagged report ready.
 */
package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.backend.practice.PracticeBean;
import com.liulishuo.phoenix.data.Practice;
import com.liulishuo.phoenix.data.Unit;

import io.realm.Realm;

final class CreatePracticeTransaction implements Realm.Transaction {
    private final PracticeReportRepository repository;

    private final int unitId;

    private final PracticeBean bean;

    private CreatePracticeTransaction(PracticeReportRepository repository, int unitId,
                                      PracticeBean bean) {
        this.repository = repository;
        this.unitId = unitId;
        this.bean = bean;
    }

    public static Realm.Transaction create(PracticeReportRepository repository, int unitId,
                                           PracticeBean bean) {
        return new CreatePracticeTransaction(repository, unitId, bean);
    }

    @Override
    public void execute(Realm realm) {
        Practice practice = new Practice(unitId);
        practice.setPracticeId(bean.practiceId);
        practice.setResultJson(repository.gson.toJson(bean));

        // The object returned by copyToRealm is the row stored in Realm, so it is the one the unit
        // is linked to below.
        Practice unmanaged = realm.copyToRealm(practice);

        Unit unit = realm.where(Unit.class)
                .equalTo("id", unitId)
                .findFirst();
        unit.setRecentPractice(unmanaged);
        unit.setReportReady(true);
        realm.copyToRealmOrUpdate(unit);
    }
}
