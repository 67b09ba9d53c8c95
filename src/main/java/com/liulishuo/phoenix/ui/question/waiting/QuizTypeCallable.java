/*
 * Reads the quiz type of the activity's unit from Realm, off the main thread, for
 * QuizTypeNavigator to route on.
 */
package com.liulishuo.phoenix.ui.question.waiting;

import com.liulishuo.phoenix.data.Unit;

import io.realm.Realm;

import java.util.concurrent.Callable;

final class QuizTypeCallable implements Callable {
    private final WaitingReportActivity activity;

    private QuizTypeCallable(WaitingReportActivity activity) {
        this.activity = activity;
    }

    public static Callable create(WaitingReportActivity activity) {
        return new QuizTypeCallable(activity);
    }

    @Override
    public Object call() {
        Realm realm = Realm.getInstance(activity.realmConfiguration);

        Unit unit = realm.where(Unit.class).equalTo("id", activity.unitId).findFirst();
        // The int is copied out before closing, so no Realm object is used afterwards; it is boxed
        // to Integer on return.
        int type = unit.getQuizType();

        realm.close();
        return type;
    }
}
