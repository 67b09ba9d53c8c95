/*
 * Negative-button handler of the retry dialog. It reports the click to VdsAgent, then asks the
 * host context to exit the quiz when that context is a RetryDialogFragment.RetryDialogListener.
 */
package com.liulishuo.phoenix.ui.question;

import android.content.Context;
import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DismissClickListener implements DialogInterface.OnClickListener {
    private final RetryDialogFragment dialogFragment;

    private DismissClickListener(RetryDialogFragment owner) {
        this.dialogFragment = owner;
    }

    public static DialogInterface.OnClickListener create(RetryDialogFragment owner) {
        return new DismissClickListener(owner);
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        final Context context = dialogFragment.getContext();
        if (context instanceof RetryDialogFragment.RetryDialogListener) {
            ((RetryDialogFragment.RetryDialogListener) context).exitQuiz();
        }

        // Dismissal runs even when no listener was found, so the dialog never stays open after
        // this button is pressed.
        dialogFragment.dismiss();
    }
}
