/*
 * Receives each built ConversationSummary on the main thread and sets it on the binding, where
 * ConversationResultActivity later finds the questions to pause and release.
 */
package com.liulishuo.phoenix.ui.question.speaking.result.conversation;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class ConversationResultConsumer implements Consumer<ConversationSummary> {
    private final ConversationResultActivity activity;

    private ConversationResultConsumer(ConversationResultActivity activity) {
        this.activity = activity;
    }

    public static Consumer<ConversationSummary> create(ConversationResultActivity activity) {
        return new ConversationResultConsumer(activity);
    }

    @Override public void accept(ConversationSummary item) throws Exception {
        Timber.d("setting item");

        activity.binding.setResult(item);
    }
}
