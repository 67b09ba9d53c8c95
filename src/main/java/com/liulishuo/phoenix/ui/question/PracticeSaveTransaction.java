/*
 * Holds a repository, unit id and practice result until Realm calls execute, which saves the
 * result with the realm of that transaction.
 */
package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.backend.practice.PracticeBean;

import io.realm.Realm;

/**
 * Runs QuizRepository.storePracticeResult inside the transaction Realm opens for execute. The
 * given bean is stored as it is.
 */
final class PracticeSaveTransaction implements Realm.Transaction {
    private final QuizRepository repository;
    private final int unitId;
    private final PracticeBean practice;


    private PracticeSaveTransaction(QuizRepository repository, int unitId,
                                    PracticeBean practice) {
        this.repository = repository;
        this.unitId = unitId;
        this.practice = practice;
    }

    public static Realm.Transaction create(QuizRepository repository, int unitId,
                                           PracticeBean practice) {
        return new PracticeSaveTransaction(repository, unitId, practice);
    }

    @Override
    public void execute(Realm realm) {
        // When run by executeTransaction, an exception thrown here cancels the transaction, so
        // none of this result is written.
        QuizRepository.storePracticeResult(repository, unitId, practice, realm);
    }
}
