/*
 * Builds the result for one practice report. It loads the unit with the activity's unitId from
 * Realm and copies it out so it can be read after the Realm is closed. It then indexes the
 * report's answers by question id and asks the activity's buildGroups for the groups. The returned
 * ResultSummary carries the quiz type, the score, the total score and those groups.
 */
package com.liulishuo.phoenix.ui.question.audioselection.result;

import com.liulishuo.phoenix.backend.practice.AnswerBean;
import com.liulishuo.phoenix.backend.practice.PracticeBean;
import com.liulishuo.phoenix.data.Unit;

import io.realm.Realm;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.concurrent.Callable;

final class ResultCallable implements Callable {
    private final ListeningResultActivity activity;
    private final PracticeBean<?> bean;

    private ResultCallable(ListeningResultActivity activity, PracticeBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public static Callable create(ListeningResultActivity activity, PracticeBean bean) {
        return new ResultCallable(activity, bean);
    }

    @Override
    public Object call() {
        Realm realm = Realm.getInstance(activity.realmConfiguration);
        Unit realmUnit = realm.where(Unit.class).equalTo("id", activity.unitId).findFirst();
        // The copy must happen before close, because a managed Realm object cannot be read once
        // its Realm is closed.
        Unit unit = realm.copyFromRealm(realmUnit);
        realm.close();
        SparseIntArray chosenOptionIds = new SparseIntArray();
        SparseArray<String> rightOptionHashes = new SparseArray<>();
        // chosenOptionIds maps question id to the chosen option id, and rightOptionHashes maps it to
        // the right option's hash. If a question id repeats, the last answer wins.
        for (AnswerBean answer : bean.answers) {
            chosenOptionIds.put(answer.getQuestionId(), answer.getChosenOptionId());
            rightOptionHashes.put(answer.getQuestionId(), answer.getRightOptionId());
        }
        // Both scores are narrowed to int with a cast.
        ResultSummary summary = new ResultSummary(unit.getQuizType(), (int) bean.score, (int) bean.totalScore);
        summary.groups = activity.buildGroups(unit, chosenOptionIds, rightOptionHashes);
        return summary;
    }
}
