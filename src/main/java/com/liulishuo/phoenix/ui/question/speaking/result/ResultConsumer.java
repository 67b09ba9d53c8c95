/*
 * Main-thread handler for a built ArticleReadingResult: it binds the result to the layout and
 * creates one AudioPlayerViewModel for the user recording and one for the reference audio. Each is
 * stored on the activity so onPause and onDestroy can pause and release them.
 */
package com.liulishuo.phoenix.ui.question.speaking.result;

import com.liulishuo.phoenix.ui.question.AudioPlayerViewModel;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class ResultConsumer implements Consumer<ArticleReadingResult> {
    private final ArticleReadingResultActivity activity;

    private ResultConsumer(ArticleReadingResultActivity activity) {
        this.activity = activity;
    }

    public static Consumer<ArticleReadingResult> create(ArticleReadingResultActivity activity) {
        return new ResultConsumer(activity);
    }

    @Override public void accept(ArticleReadingResult item) throws Exception {
        Timber.d("setting item");

        activity.binding.setSpeakingResult(item);

        activity.userAudioPlayer = new AudioPlayerViewModel(item.userAudioPath);
        activity.binding.setQuestionSecond(activity.userAudioPlayer);

        activity.referenceAudioPlayer = new AudioPlayerViewModel(item.referenceAudioPath);
        activity.binding.setQuestionFirst(activity.referenceAudioPlayer);
    }
}
