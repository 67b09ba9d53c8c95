/*
 * Maps each fetched practice report to a Maybe that runs ConversationCallable when subscribed,
 * deferring the Realm reads until flatMapMaybe subscribes and turning any exception thrown while
 * building into an error for ConversationErrorConsumer.
 */
package com.liulishuo.phoenix.ui.question.speaking.result.conversation;

import com.liulishuo.phoenix.backend.practice.PracticeBean;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

final class ConversationMapper implements Function<PracticeBean, MaybeSource<ConversationSummary>> {
    private final ConversationResultActivity activity;

    private ConversationMapper(ConversationResultActivity activity) {
        this.activity = activity;
    }

    public static Function<PracticeBean, MaybeSource<ConversationSummary>> create(
            ConversationResultActivity activity) {
        return new ConversationMapper(activity);
    }

    @Override public MaybeSource<ConversationSummary> apply(PracticeBean bean) throws Exception {
        return Maybe.fromCallable(ConversationCallable.create(activity, bean));
    }
}
