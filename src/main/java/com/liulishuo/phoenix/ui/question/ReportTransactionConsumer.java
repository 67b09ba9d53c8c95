/*
 * doOnNext step for quiz types 1, 2 and 3. It opens a Realm from the repository's configuration
 * and runs CreatePracticeTransaction, which adds the bean as a new Practice and makes it the
 * unit's recent one.
 */
package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.backend.practice.PracticeBean;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

final class ReportTransactionConsumer implements Consumer {

    private final PracticeReportRepository repository;

    private final int unitId;

    private ReportTransactionConsumer(PracticeReportRepository repository, int unitId) {
        this.repository = repository;
        this.unitId = unitId;
    }

    public static Consumer create(PracticeReportRepository repository, int unitId) {
        return new ReportTransactionConsumer(repository, unitId);
    }

    @Override
    public void accept(Object o) {
        PracticeBean bean = (PracticeBean) o;
        Realm realm = Realm.getInstance(repository.realmConfig);
        // executeTransaction runs synchronously, so the close below follows only after the write
        // has committed.
        realm.executeTransaction(CreatePracticeTransaction
                .create(repository, unitId, bean));
        realm.close();
    }
}
