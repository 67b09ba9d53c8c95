/*
 * Builds a retry alert from the title and message kept in its arguments. Retry calls onNextUnit,
 * while the cancel button and cancelling the dialog both call exitQuiz, each on the host context
 * only when that context implements RetryDialogListener.
 */
package com.liulishuo.phoenix.ui.question;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.liulishuo.phoenix.R;

/**
 * Asks whether to retry or to cancel.
 */
public class RetryDialogFragment extends AppCompatDialogFragment {
    /**
     * Implemented by the context that hosts the dialog. The button and cancel listeners test for
     * it with instanceof and skip the call otherwise.
     */
    public interface RetryDialogListener {
        void onNextUnit();

        void exitQuiz();
    }

    public static RetryDialogFragment newInstance(String title, String message) {
        // The values go through the arguments Bundle, so they survive when the system recreates
        // the fragment.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        RetryDialogFragment fragment = new RetryDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String title = args.getString("title");
        String message = args.getString("message");

        return new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.retry, RetryClickListener.create(this))
                .setOnCancelListener(CancelListener.create(this))
                .setNegativeButton(android.R.string.cancel, DismissClickListener.create(this))
                .create();
    }
}
