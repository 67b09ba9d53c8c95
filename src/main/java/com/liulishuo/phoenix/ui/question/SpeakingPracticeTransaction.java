/*
 * Packs a unit id and a speaking practice into a Realm.Transaction, so the store call runs inside
 * a Realm write transaction.
 */
package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.backend.SpeakingPracticeBean;

import io.realm.Realm;

/**
 * Runs QuizRepository.storeSpeakingPractice inside the transaction Realm opens for execute.
 */
final class SpeakingPracticeTransaction implements Realm.Transaction {
    private final int unitId;

    private final SpeakingPracticeBean practiceBean;

    private SpeakingPracticeTransaction(int unitId, SpeakingPracticeBean practiceBean) {
        this.unitId = unitId;
        this.practiceBean = practiceBean;
    }

    public static Realm.Transaction create(int unitId, SpeakingPracticeBean practiceBean) {
        return new SpeakingPracticeTransaction(unitId, practiceBean);
    }

    @Override
    public void execute(Realm realm) {
        // The realm given here is already inside the transaction, which Realm commits after
        // execute returns or cancels if it throws.
        QuizRepository.storeSpeakingPractice(unitId, practiceBean, realm);
    }
}
