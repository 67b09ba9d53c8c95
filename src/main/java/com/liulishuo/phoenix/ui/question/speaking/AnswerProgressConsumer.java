/*
 * Takes the remaining answering time in milliseconds and passes it to the fragment's progress
 * update, with the full answering duration as the total and the answer timer text format.
 */
package com.liulishuo.phoenix.ui.question.speaking;

import com.liulishuo.phoenix.R;

import io.reactivex.functions.Consumer;

/**
 * A class which consumes answering timer ticks and update consuming progress.
 */
final class AnswerProgressConsumer implements Consumer {

    private final SpeakingFragment fragment;

    private AnswerProgressConsumer(SpeakingFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(SpeakingFragment fragment) {
        return new AnswerProgressConsumer(fragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Example: with 60 answering seconds the total is 60000, so a remaining 15000 fills a
        // quarter of the bar.
        fragment.updateProgress((long) o,
                fragment.speakingNode.answeringSeconds * 1000, R.string.format_timer_answer);
    }
}
