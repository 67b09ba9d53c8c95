/*
 * Shows a non-cancellable, indeterminate horizontal progress dialog, with its title and message
 * taken from string resources.
 */
package com.liulishuo.phoenix.ui.question.audioselection;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;

import com.liulishuo.phoenix.R;

public class EvaluatingDialogFragment extends AppCompatDialogFragment {
    public EvaluatingDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies its own cancelable flag to the dialog it shows, so this call, and
        // not only the one on the dialog, is what blocks dismissal.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setIndeterminate(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        dialog.setTitle(R.string.evaluating);
        dialog.setMessage(getString(R.string.pls_keep_network));
        // The null formats hide the count and percent text, which mean nothing for an
        // indeterminate bar.
        dialog.setProgressNumberFormat(null);
        dialog.setProgressPercentFormat(null);
        return dialog;
    }
}
