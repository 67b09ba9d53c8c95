/*
 * Reads the quiz type of the Unit with the given id from a Realm opened with the repository's
 * configuration. fetchPracticeByQuizType runs it through Observable.fromCallable.
 */
package com.liulishuo.phoenix.ui.question;

import java.util.concurrent.Callable;

import io.realm.Realm;

import com.liulishuo.phoenix.data.Unit;

final class QuizTypeCallable implements Callable {

    private final PracticeReportRepository repository;

    private final int unitId;

    private QuizTypeCallable(PracticeReportRepository repository, int unitId) {
        this.repository = repository;
        this.unitId = unitId;
    }

    public static Callable create(PracticeReportRepository repository, int unitId) {
        return new QuizTypeCallable(repository, unitId);
    }

    @Override
    public Object call() {
        Realm realm = Realm.getInstance(repository.realmConfig);
        Unit unit = realm.where(Unit.class)
                .equalTo("id", unitId)
                .findFirst();
        // The value is copied out before close, because managed Realm objects cannot be read once
        // their Realm is closed.
        int quizType = unit.getQuizType();
        realm.close();
        return quizType;
    }
}
