/*
 * Realm transaction that replaces the unit's existing recent practice with a copy whose result
 * JSON is the bean, serialized with the repository's Gson, and marks the unit's report ready. The
 * unit must already have a recent practice, which holds in fetchPractice because that practice's
 * id was read earlier.
 */
package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.backend.practice.PracticeBean;
import com.liulishuo.phoenix.data.Practice;
import com.liulishuo.phoenix.data.Unit;

import io.realm.Realm;

final class UpdateRecentPracticeTransaction implements Realm.Transaction {
    private final PracticeReportRepository repository;

    private final int unitId;

    private final PracticeBean bean;

    private UpdateRecentPracticeTransaction(PracticeReportRepository repository, int unitId,
                                            PracticeBean bean) {
        this.repository = repository;
        this.unitId = unitId;
        this.bean = bean;
    }

    public static Realm.Transaction create(PracticeReportRepository repository, int unitId,
                                           PracticeBean bean) {
        return new UpdateRecentPracticeTransaction(repository, unitId, bean);
    }

    @Override
    public void execute(Realm realm) {
        Unit unit = realm.where(Unit.class)
                .equalTo("id", unitId)
                .findFirst();
        Practice practice = unit.getRecentPractice();
        // The order is copy, delete the old row, then store the copy. The new row therefore keeps
        // every other field of the old one, including its practice id.
        Practice unmanaged =realm.copyFromRealm(practice);
        unmanaged.setResultJson(repository.gson.toJson(bean));
        practice.deleteFromRealm();
        unit.setRecentPractice(realm.copyToRealm(unmanaged));
        unit.setReportReady(true);
        realm.copyToRealmOrUpdate(unit);
    }
}
