/*
 * Report item with a title and text that can be expanded; it starts collapsed because expanded
 * defaults to false.
 */
package com.liulishuo.phoenix.ui.result.strip;

import android.databinding.BaseObservable;

import com.liulishuo.phoenix.ui.result.ReportItem;

public class ExpandableTextStrip extends BaseObservable implements ReportItem {

    public final String title;
    public final String expandText;

    private boolean expanded;

    public ExpandableTextStrip(String title, String expandText) {
        this.title = title;
        this.expandText = expandText;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggleExpanded() {
        expanded = !expanded;
        // Notifies on every toggle, so two calls return to collapsed and notify twice.
        notifyPropertyChanged(8);
    }

}
