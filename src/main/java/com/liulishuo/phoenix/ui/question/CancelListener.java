/*
 * Handles cancelling the retry dialog, such as by a back press, by asking the dialog's context to
 * exit the quiz. Nothing happens when that context is not a
 * RetryDialogFragment.RetryDialogListener, including when it is null after the fragment is
 * detached.
 */
package com.liulishuo.phoenix.ui.question;

import android.content.Context;
import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    private final RetryDialogFragment dialogFragment;

    private CancelListener(RetryDialogFragment owner) {
        this.dialogFragment = owner;
    }

    public static DialogInterface.OnCancelListener create(RetryDialogFragment owner) {
        return new CancelListener(owner);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        final Context context = dialogFragment.getContext();
        if (context instanceof RetryDialogFragment.RetryDialogListener) {
            ((RetryDialogFragment.RetryDialogListener) context).exitQuiz();
        }
    }
}
