/*
 * Confirmation dialog for logging out. The yes button goes to LogoutPositiveListener, which
 * notifies a LogoutListener host; cancel only dismisses. The fragment holds no state of its own.
 */
package com.liulishuo.phoenix.ui.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.liulishuo.phoenix.R;

public class LogoutDialogFragment extends AppCompatDialogFragment {

    /**
     * Implemented by whichever host should act on a confirmed logout; LogoutPositiveListener
     * checks the parent fragment before the activity.
     */
    public interface LogoutListener {
        void onLogout();
    }


    public static LogoutDialogFragment newInstance() {
        return new LogoutDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both listeners keep this fragment so they can dismiss it and look up its host.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(R.string.logout_title)
                .setMessage(R.string.log_out_msg)
                .setPositiveButton(android.R.string.yes, LogoutPositiveListener.create(this))
                .setNegativeButton(android.R.string.cancel, LogoutCancelListener.create(this));
        return builder.create();
    }
}
