/*
 * Gives quiz pages their host's status text setter, progress bar, shared answer state and loading
 * animation.
 */
package com.liulishuo.phoenix.ui.question;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ProgressBar;

public interface AnswerView {

    void setStatusText(String status);

    ProgressBar getProgressBar();

    AnswerStateObservable getAnswerState();

    AnimationDrawable getLoadingAnimation();
}
