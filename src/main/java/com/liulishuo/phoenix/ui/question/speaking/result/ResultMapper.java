/*
 * Wraps each fetched practice report in a Maybe that runs ResultCallable lazily, so the Realm
 * lookup and building happen only when flatMapMaybe subscribes, and any exception thrown while
 * building becomes an error for the subscriber.
 */
package com.liulishuo.phoenix.ui.question.speaking.result;

import com.liulishuo.phoenix.backend.practice.PracticeBean;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

final class ResultMapper implements Function<PracticeBean, MaybeSource<ArticleReadingResult>> {
    private final ArticleReadingResultActivity activity;

    private ResultMapper(ArticleReadingResultActivity activity) {
        this.activity = activity;
    }

    public static Function<PracticeBean, MaybeSource<ArticleReadingResult>> create(ArticleReadingResultActivity activity) {
        return new ResultMapper(activity);
    }

    @Override public MaybeSource<ArticleReadingResult> apply(PracticeBean bean) throws Exception {
        return Maybe.fromCallable(ResultCallable.create(activity, bean));
    }
}
