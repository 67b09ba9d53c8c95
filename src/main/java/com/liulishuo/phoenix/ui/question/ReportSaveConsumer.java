/*
 * doOnNext step for quiz types other than 1, 2 and 3. It stores the fetched PracticeBean with
 * SaveRecentPracticeTransaction, which updates the unit's recent practice or creates one.
 */
package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.backend.practice.PracticeBean;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

final class ReportSaveConsumer implements Consumer {

    private final PracticeReportRepository repository;

    private final int unitId;

    private ReportSaveConsumer(PracticeReportRepository repository, int unitId) {
        this.repository = repository;
        this.unitId = unitId;
    }

    public static Consumer create(PracticeReportRepository repository, int unitId) {
        return new ReportSaveConsumer(repository, unitId);
    }

    @Override
    public void accept(Object o) {
        PracticeBean bean = (PracticeBean) o;
        Realm realm = Realm.getInstance(repository.realmConfig);
        // The finally block closes the Realm even if the transaction throws, so each call releases
        // the instance it opened.
        try {
            realm.executeTransaction(SaveRecentPracticeTransaction
                    .create(repository, unitId, bean));
        } finally {
            realm.close();
        }
    }
}
