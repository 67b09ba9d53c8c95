/*
 * Takes the remaining preparing time in milliseconds and passes it to the fragment's progress
 * update, with the full preparing duration as the total and the prepare timer text format.
 */
package com.liulishuo.phoenix.ui.question.speaking;

import com.liulishuo.phoenix.R;

import io.reactivex.functions.Consumer;

/**
 * A class which consumes preparing timer ticks and update consuming progress.
 */
final class PrepareProgressConsumer implements Consumer {

    private final SpeakingFragment fragment;

    private PrepareProgressConsumer(SpeakingFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(SpeakingFragment fragment) {
        return new PrepareProgressConsumer(fragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Example: with 20 preparing seconds, a remaining 5000 fills a quarter of the bar and the
        // timer shows 5 seconds.
        fragment.updateProgress((long) o,
                fragment.speakingNode.preparingSeconds * 1000, R.string.format_timer_prepare);
    }
}
