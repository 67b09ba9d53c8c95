/*
 * Shared dialog button handler: it reports the click to VdsAgent, then passes the dialog and
 * button id to QuizActivity.onCloseClick. It holds no state, so one instance serves every dialog.
 */
package com.liulishuo.phoenix.ui.question;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CloseClickListener implements DialogInterface.OnClickListener {
    private static final CloseClickListener INSTANCE = new CloseClickListener();

    private CloseClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        QuizActivity.onCloseClick(dialog, which);
    }
}
