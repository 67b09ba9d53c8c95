/*
 * Turns each fetched report into an observable that runs ResultCallable, so flatMap can build the
 * result item for each report.
 */
package com.liulishuo.phoenix.ui.question.speaking.result.topic;

import com.liulishuo.phoenix.backend.practice.PracticeBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class ResultObservableMapper implements Function {
    private final TopicResultActivity activity;

    private ResultObservableMapper(TopicResultActivity activity) {
        this.activity = activity;
    }

    public static Function create(TopicResultActivity activity) {
        return new ResultObservableMapper(activity);
    }

    @Override
    public Object apply(Object arg1) {
        // fromCallable defers the Realm work until subscription, so it runs on the scheduler the
        // chain subscribes on.
        return Observable.fromCallable(ResultCallable.create(activity, (PracticeBean) arg1));
    }
}
