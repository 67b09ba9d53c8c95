/*
 * Base activity for report screens that offer a redo action. It reads the unit id from the
 * "unit_id" intent extra and inflates the redo menu. On the redo item it starts QuizActivity for
 * that unit and finishes itself. A toolbar passed to setSupportActionBar gets a close icon as its
 * up indicator and the test report title. Subclasses share mediaMutex, one MutexHolder per
 * activity.
 */
package com.liulishuo.phoenix.ui.question;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.media.mutext.MutexHolder;
import com.liulishuo.phoenix.ui.BaseActivity;

public abstract class RedoQuizActivity extends BaseActivity {
    public int unitId;

    protected final MutexHolder mediaMutex = new MutexHolder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, the field keeps its current value, which is 0 for a new
        // activity.
        unitId = getIntent().getIntExtra("unit_id", unitId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_redo_quiz, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.action_redo:
                QuizActivity.start(this, unitId);
                finish();
                // Both paths report their boolean result to VdsAgent before returning it.
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        actionBar.setTitle(R.string.test_report);
    }
}
