/*
 * Final error handler for the conversation result pipeline: each throwable raised while fetching
 * or building the summary is logged with Timber and then passed to the activity's handleError.
 */
package com.liulishuo.phoenix.ui.question.speaking.result.conversation;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class ConversationErrorConsumer implements Consumer<Throwable> {
    private final ConversationResultActivity activity;

    private ConversationErrorConsumer(ConversationResultActivity activity) {
        this.activity = activity;
    }

    public static Consumer<Throwable> create(ConversationResultActivity activity) {
        return new ConversationErrorConsumer(activity);
    }

    @Override public void accept(Throwable throwable) throws Exception {
        Timber.e(throwable, "error displaying result");

        activity.handleError(throwable);
    }
}
