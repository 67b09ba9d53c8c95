// Stand-in for GrowingIO's analytics agent (com.growingio.android.sdk.agent.VdsAgent), an analytics
// service this app is not to report to. Static hooks with exactly the signatures the instrumented
// code calls; they record nothing. showToast shows the toast, because the instrumentation put it
// in place of toast.show() ("toasts are shown through the analytics agent").
package com.growingio.android.sdk.agent;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

public final class VdsAgent {

    private VdsAgent() {
    }

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void onOptionsItemSelected(Object owner, MenuItem item) {
    }

    public static void handleClickResult(Boolean handled) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void showToast(Toast toast) {
        toast.show();
    }
}
