/*
 * Click listener for the action button of RecordPermissionHelper's Snackbar. After reporting the
 * click to VdsAgent, it asks the helper to request the record permission again or to open the
 * app's settings screen.
 */
package com.liulishuo.phoenix.ui.question;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PermissionSnackbarClickListener implements View.OnClickListener {
    private final RecordPermissionHelper helper;

    private PermissionSnackbarClickListener(RecordPermissionHelper helper) {
        this.helper = helper;
    }

    public static View.OnClickListener create(RecordPermissionHelper helper) {
        return new PermissionSnackbarClickListener(helper);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        helper.requestPermissionOrOpenSettings();
    }
}
