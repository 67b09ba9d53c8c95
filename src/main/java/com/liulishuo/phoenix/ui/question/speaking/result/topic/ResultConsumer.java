/*
 * Receives the built result item on the main thread and hands it to the layout binding.
 */
package com.liulishuo.phoenix.ui.question.speaking.result.topic;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class ResultConsumer implements Consumer {
    private final TopicResultActivity activity;

    private ResultConsumer(TopicResultActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(TopicResultActivity activity) {
        return new ResultConsumer(activity);
    }

    @Override
    public void accept(Object arg1) {
        Timber.d("setting item");
        // The cast holds because ResultCallable returns a TopicResultItem.
        activity.binding.setItem((TopicResultItem) arg1);
    }
}
