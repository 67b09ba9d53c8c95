/*
 * Binds one index of a BottomScrollIndexView to a click: create builds the listener, and each
 * click is reported to the analytics agent first, then passed with the index and the clicked view
 * to BottomScrollIndexView.onIndexClick.
 */
package com.liulishuo.phoenix.lib.widget;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * An {@link android.view.View.OnClickListener} which forwards clicks on an index
 * to the associated view.
 */
final class IndexClickListener implements View.OnClickListener {

    private final BottomScrollIndexView view;
    private final int index;

    private IndexClickListener(BottomScrollIndexView view, int index) {
        this.view = view;
        this.index = index;
    }

    public static View.OnClickListener create(BottomScrollIndexView view, int index) {
        return new IndexClickListener(view, index);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reporting comes before forwarding, so the click is recorded even if the handler throws.
        VdsAgent.onClick(this, v);
        BottomScrollIndexView.onIndexClick(view, index, v);
    }
}
