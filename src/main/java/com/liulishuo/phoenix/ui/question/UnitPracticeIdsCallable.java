/*
 * Reads the Unit with the given id from a Realm opened with the repository's configuration. It
 * returns a two-element int array: the recent practice's id first, then the quiz type.
 * PracticeIdsFetchFunction consumes it as the first step of fetchPractice.
 */
package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.data.Unit;

import java.util.concurrent.Callable;

import io.realm.Realm;

final class UnitPracticeIdsCallable implements Callable {

    private final PracticeReportRepository repository;

    private final int unitId;

    private UnitPracticeIdsCallable(PracticeReportRepository repository,
                                    int unitId) {
        this.repository = repository;
        this.unitId = unitId;
    }

    public static Callable create(PracticeReportRepository repository, int unitId) {
        return new UnitPracticeIdsCallable(repository, unitId);
    }

    @Override
    public Object call() {
        Realm realm = Realm.getInstance(repository.realmConfig);
        Unit unit = realm.where(Unit.class)
                .equalTo("id", unitId)
                .findFirst();
        int practiceId = unit.getRecentPractice().getPracticeId();
        int quizType = unit.getQuizType();
        // Both values are copied out before close, because managed objects cannot be read once
        // their Realm is closed.
        realm.close();
        return new int[]{practiceId, quizType};
    }
}
