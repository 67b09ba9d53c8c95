package com.liulishuo.phoenix.ui.question;

import io.realm.Realm;

import java.util.List;

/**
 * Runs QuizRepository.storeUploadedAnswers inside the transaction Realm opens for execute. The
 * given lists are stored as they are, not copied.
 */
final class RealmSaveTransaction implements Realm.Transaction {
    private final QuizRepository repository;
    private final int unitId;
    private final List files;
    private final List answers;

    /**
     * Takes answers before files, the same order as create and as the storeUploadedAnswers call.
     */
    private RealmSaveTransaction(QuizRepository repository, int unitId, List answers,
                                 List files) {
        this.repository = repository;
        this.unitId = unitId;
        this.answers = answers;
        this.files = files;
    }

    public static Realm.Transaction create(QuizRepository repository, int unitId,
                                           List answers,
                                           List files) {
        return new RealmSaveTransaction(repository, unitId, answers, files);
    }

    @Override
    public void execute(Realm realm) {
        QuizRepository.storeUploadedAnswers(repository, unitId, answers, files, realm);
    }
}
