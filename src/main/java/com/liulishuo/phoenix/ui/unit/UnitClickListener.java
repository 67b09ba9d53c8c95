/*
 * Forwards clicks on a unit row to its view holder's handleClick, after first reporting the click
 * to VdsAgent.
 */
package com.liulishuo.phoenix.ui.unit;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class UnitClickListener implements View.OnClickListener {

    private final UnitListAdapter.UnitViewHolder viewHolder;

    private UnitClickListener(UnitListAdapter.UnitViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(UnitListAdapter.UnitViewHolder viewHolder) {
        return new UnitClickListener(viewHolder);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The VdsAgent call comes first, so the click is reported even if handleClick throws.
        VdsAgent.onClick(this, v);
        viewHolder.handleClick(v);
    }
}
