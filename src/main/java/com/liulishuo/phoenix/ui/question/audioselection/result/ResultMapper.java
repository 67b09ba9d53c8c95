/*
 * flatMap step of the load. It turns each PracticeBean from the report fetch into an Observable
 * that runs a ResultCallable.
 */
package com.liulishuo.phoenix.ui.question.audioselection.result;

import com.liulishuo.phoenix.backend.practice.PracticeBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class ResultMapper implements Function {
    private final ListeningResultActivity activity;

    private ResultMapper(ListeningResultActivity activity) {
        this.activity = activity;
    }

    public static Function create(ListeningResultActivity activity) {
        return new ResultMapper(activity);
    }

    @Override
    public Object apply(Object o) {
        // fromCallable defers call() until subscription, then emits the one ResultSummary or the
        // error that call() throws.
        return Observable.fromCallable(ResultCallable.create(activity, (PracticeBean) o));
    }
}
