/*
 * Turns network exceptions into user-facing toasts: unknown host and socket timeout each show
 * their own message, and other errors are left to the caller.
 */
package com.liulishuo.phoenix.lib.network;

import android.content.Context;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.liulishuo.phoenix.R;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class NetworkErrorHandler {
    private final Context context;

    public NetworkErrorHandler(Context context) {
        this.context = context;
    }

    /**
     * Returns true when a toast was shown for the error, false when the caller must handle it.
     */
    public boolean handleError(Throwable ex) {
        if (ex instanceof UnknownHostException) {
            Toast toast = Toast.makeText(context, R.string.network_error, Toast.LENGTH_LONG);
            // makeText returns a Toast, so this check holds and VdsAgent.showToast is the call
            // that displays it.
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        } else if (ex instanceof SocketTimeoutException) {
            // A timeout gets its own message, distinct from the unresolved-host case above.
            Toast toast = Toast.makeText(context, R.string.network_time_out, Toast.LENGTH_LONG);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        } else {
            return false;
        }
        return true;
    }

}
