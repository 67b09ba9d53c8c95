package com.liulishuo.phoenix.ui.question;

import android.graphics.drawable.AnimationDrawable;

/**
 * The screen that holds the question fragments (AbstractQuizFragment.host). Besides the AnswerView
 * parts it offers the titles, the audio indicator under the names the pages use for it, and the
 * status line, which shows either a text (tips, timers) or the audio indicator.
 */
public interface QuizHost extends AnswerView {

    void setTitle(CharSequence title);

    void setQuizTitle(String title);

    AnimationDrawable getAudioIndicator();

    AnimationDrawable getPlayingIndicator();

    AnimationDrawable getSpeakerAnimation();

    AnimationDrawable getMeter();

    AnimationDrawable getTimer();

    Indicator getIndicator();

    TimerView getTimerView();

    TipView getTipView();

    StatusBar getStatusBar();

    interface Indicator {
        /**
         * Shows the indicator in the status line again.
         */
        void reset();
    }

    interface TimerView {
        /**
         * Leaves the timer text and shows the indicator again.
         */
        void reset();

        void setText(String text);
    }

    interface TipView {
        void showTip(String tip);

        void hideTip();
    }

    interface StatusBar {
        void showAudioPlaying();

        void setTimerText(String text);
    }
}
