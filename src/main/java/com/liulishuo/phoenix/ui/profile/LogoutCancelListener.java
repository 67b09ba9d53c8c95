/*
 * Click handler for the logout dialog's cancel button: it passes the click to VdsAgent, then only
 * dismisses the dialog fragment.
 */
package com.liulishuo.phoenix.ui.profile;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class LogoutCancelListener implements DialogInterface.OnClickListener {

    private final LogoutDialogFragment fragment;

    private LogoutCancelListener(LogoutDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(
            LogoutDialogFragment fragment) {
        return new LogoutCancelListener(fragment);
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        // No LogoutListener is notified here, so cancelling leaves the session untouched.
        fragment.dismiss();
    }
}
