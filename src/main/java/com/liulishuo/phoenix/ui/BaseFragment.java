/*
 * Fragment base with the same error path as BaseActivity, plus analytics calls made after each
 * visibility and lifecycle callback. The NetworkErrorHandler exists only between onAttach and
 * onDetach and is built on the attached context.
 */
package com.liulishuo.phoenix.ui;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.liulishuo.phoenix.lib.network.NetworkErrorHandler;
import com.liulishuo.phoenix.ui.main.BackendUnauthorizedEvent;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;

import retrofit2.HttpException;

@Instrumented
public abstract class BaseFragment extends Fragment {

    private NetworkErrorHandler errorHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        errorHandler = new NetworkErrorHandler(context);
    }

    @Override
    public void onDetach() {
        // Cleared so that handleError no longer reaches a handler built on the old context.
        errorHandler = null;

        super.onDetach();
    }

    public boolean handleError(Throwable ex) {
        if (ex instanceof HttpException &&
                ((HttpException) ex).code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            EventBus.getDefault().post(new BackendUnauthorizedEvent());
            return true;
        }
        // While detached, non-401 errors are reported as unhandled (false); a 401 still posts the
        // event.
        return errorHandler != null && errorHandler.handleError(ex);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
