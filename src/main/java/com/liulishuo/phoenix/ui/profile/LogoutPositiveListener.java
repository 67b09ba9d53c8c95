/*
 * Handles the dialog's confirm button by finding who performs the logout. The parent fragment is
 * used if it implements LogoutListener; otherwise the hosting activity is used. If neither
 * implements it, a warning is logged. The dialog is dismissed in every case.
 */
package com.liulishuo.phoenix.ui.profile;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import timber.log.Timber;

final class LogoutPositiveListener implements DialogInterface.OnClickListener {

    private final LogoutDialogFragment fragment;

    private LogoutPositiveListener(LogoutDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(
            LogoutDialogFragment fragment) {
        return new LogoutPositiveListener(fragment);
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        Fragment parentFragment = fragment.getParentFragment();
        // A missing parent, or a parent that is not a LogoutListener, falls back to the activity.
        if (parentFragment == null || !(parentFragment instanceof LogoutDialogFragment.LogoutListener)) {
            if (!(fragment.getActivity() instanceof LogoutDialogFragment.LogoutListener)) {
                Timber.w("no listener");
            } else {
                ((LogoutDialogFragment.LogoutListener) fragment.getActivity()).onLogout();
            }
        } else {
            ((LogoutDialogFragment.LogoutListener) parentFragment).onLogout();
        }
        // Dismissal comes after the branch, so it also happens when no listener was found.
        fragment.dismiss();
    }
}
