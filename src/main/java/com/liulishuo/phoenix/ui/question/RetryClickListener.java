/*
 * Positive-button handler of the retry dialog. After reporting the click to VdsAgent, it calls
 * onNextUnit when the dialog's context is a RetryDialogFragment.RetryDialogListener. It then
 * dismisses the dialog in every case.
 */
package com.liulishuo.phoenix.ui.question;

import android.content.Context;
import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class RetryClickListener implements DialogInterface.OnClickListener {
    private final RetryDialogFragment dialogFragment;

    private RetryClickListener(RetryDialogFragment owner) {
        this.dialogFragment = owner;
    }

    public static DialogInterface.OnClickListener create(RetryDialogFragment owner) {
        return new RetryClickListener(owner);
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        final Context context = dialogFragment.getContext();
        if (context instanceof RetryDialogFragment.RetryDialogListener) {
            ((RetryDialogFragment.RetryDialogListener) context).onNextUnit();
        }

        dialogFragment.dismiss();
    }
}
