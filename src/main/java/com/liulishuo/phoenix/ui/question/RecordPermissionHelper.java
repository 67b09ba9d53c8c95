/*
 * Obtains the RECORD_AUDIO permission for a fragment before running a recording callback.
 * requestRecordPermission runs the callback at once if the permission is granted and asks the
 * system on the first attempt. On later attempts, or when a rationale is due, it shows an
 * indefinite Snackbar whose action calls requestPermissionOrOpenSettings. That method asks again
 * while a rationale is due, and otherwise opens this app's details page in system settings. detach
 * clears the fragment, so neither request method may run after it.
 */
package com.liulishuo.phoenix.ui.question;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.liulishuo.phoenix.R;

public class RecordPermissionHelper {

    private Fragment fragment;

    private int requestCode;

    /**
     * Set once the system dialog has been requested and never cleared, so every later denied
     * attempt leads to the Snackbar.
     */
    private boolean permissionRequested;

    private Snackbar snackbar;

    public RecordPermissionHelper(Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    public void detach() {
        fragment = null;
        snackbar = null;
    }

    public void requestRecordPermission(Runnable callback) {
        if (ContextCompat.checkSelfPermission(fragment.getContext(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            callback.run();
        } else if (permissionRequested || fragment.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
            showPermissionSnackbar();
        } else {
            // Request the permission.
            if (!permissionRequested) {
                fragment.requestPermissions(
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        requestCode);
                permissionRequested = true;
            }
        }
    }

    private void showPermissionSnackbar() {
        View view = fragment.getView();
        if (view != null) {
            // Integer.MAX_VALUE as the duration keeps the Snackbar up until it is dismissed. If
            // the fragment has no view, nothing is shown.
            snackbar = Snackbar
                    .make(view, R.string.need_record_permission, Integer.MAX_VALUE)
                    .setAction(R.string.action_grant,
                            PermissionSnackbarClickListener.create(this));
            snackbar.show();
        }
    }

    final void requestPermissionOrOpenSettings() {
        if (fragment.shouldShowRequestPermissionRationale(
                Manifest.permission.RECORD_AUDIO)) {
            fragment.requestPermissions(
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    requestCode);
            if (snackbar != null) {
                snackbar.dismiss();
            }
        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", fragment.getContext().getPackageName(), null));
            fragment.startActivity(intent);
        }
    }
}
