/*
 * doOnNext step in fetchPractice that writes a parsed PracticeBean back to the unit's recent
 * practice through UpdateRecentPracticeTransaction. It uses a Realm opened only for this call and
 * closed afterwards.
 */
package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.backend.practice.PracticeBean;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

final class ReportPersistConsumer implements Consumer {
    private final PracticeReportRepository repository;

    private final int unitId;

    private ReportPersistConsumer(PracticeReportRepository repository, int unitId) {
        this.repository = repository;
        this.unitId = unitId;
    }

    public static Consumer create(PracticeReportRepository repository, int unitId) {
        return new ReportPersistConsumer(repository, unitId);
    }

    @Override
    public void accept(Object o) {
        PracticeBean bean = (PracticeBean) o;
        // A bean without answers is skipped, so the stored practice and the report-ready flag stay
        // as they were.
        if (bean.answers == null) {
            return;
        }
        Realm realm = Realm.getInstance(repository.realmConfig);
        realm.executeTransaction(UpdateRecentPracticeTransaction.create(repository, unitId, bean));
        realm.close();
    }
}
