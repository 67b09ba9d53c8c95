/*
 * Base screen that gives each activity the same shared behavior: analytics session calls on resume
 * and pause, the toolbar home button closing the screen, a common network error path, keyboard
 * hiding, and a lifecycle registry for lifecycle-aware components. Unauthorized responses become
 * an app-wide event; other errors go to a NetworkErrorHandler created in onCreate.
 */
package com.liulishuo.phoenix.ui;

import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.liulishuo.phoenix.lib.network.NetworkErrorHandler;
import com.liulishuo.phoenix.ui.main.BackendUnauthorizedEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;

import retrofit2.HttpException;

public abstract class BaseActivity extends AppCompatActivity implements LifecycleRegistryOwner {

    /**
     * Set in onCreate, so handleError must not be called before that.
     */
    private NetworkErrorHandler errorHandler;

    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorHandler = new NetworkErrorHandler(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            // The home (up) button just finishes this activity.
            case android.R.id.home:
                finish();
                // The analytics agent is told the result on both return paths before the method
                // returns.
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    public boolean handleError(Throwable ex) {
        // An HTTP 401 posts BackendUnauthorizedEvent on the default EventBus and counts as
        // handled; any other error is left to errorHandler, and its result is returned.
        if (ex instanceof HttpException &&
                ((HttpException) ex).code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            EventBus.getDefault().post(new BackendUnauthorizedEvent());
            return true;
        }
        return errorHandler.handleError(ex);
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With nothing focused there is no window token, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }
}
