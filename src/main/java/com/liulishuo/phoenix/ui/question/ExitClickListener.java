/*
 * Dialog button handler bound to one QuizActivity. After reporting the click to VdsAgent, it
 * passes the activity, dialog and button id to the static QuizActivity.onExitClick. Unlike
 * CloseClickListener it holds per-activity state, so each activity needs its own instance.
 */
package com.liulishuo.phoenix.ui.question;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ExitClickListener implements DialogInterface.OnClickListener {
    private final QuizActivity activity;

    private ExitClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(QuizActivity activity) {
        return new ExitClickListener(activity);
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        QuizActivity.onExitClick(activity, dialog, which);
    }
}
