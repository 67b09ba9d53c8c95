/*
 * Wraps a horizontal ProgressDialog for the audio upload. updateProgress sets both the maximum and
 * the current value, so callers pass counts such as 3 of 5 rather than a percentage.
 */
package com.liulishuo.phoenix.ui.question;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;

import com.liulishuo.phoenix.R;

/**
 * Non-cancelable dialog showing the progress of the audio upload.
 */
public class UploadProgressDialogFragment extends AppCompatDialogFragment {
    public static UploadProgressDialogFragment newInstance() {
        return new UploadProgressDialogFragment();
    }

    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable must be off on the fragment as well as on the dialog, because a
        // DialogFragment applies its own cancelable flag to its dialog.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A null number format hides the "3/5" style text and leaves the bar and the percentage.
        progressDialog.setProgressNumberFormat(null);
        progressDialog.setIndeterminate(false);
        progressDialog.setTitle(R.string.uploading_audio);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    /**
     * progressDialog is set only in onCreateDialog, so this must be called after the dialog has
     * been created.
     */
    public void updateProgress(int done, int total) {
        progressDialog.setMax(total);
        progressDialog.setProgress(done);
    }
}
