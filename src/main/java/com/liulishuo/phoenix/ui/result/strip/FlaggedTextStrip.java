/*
 * Report item holding a text and a highlighted flag, both fixed at construction.
 */
package com.liulishuo.phoenix.ui.result.strip;

import com.liulishuo.phoenix.ui.result.ReportItem;

public class FlaggedTextStrip implements ReportItem {

    public final String text;
    public final boolean highlighted;

    public FlaggedTextStrip(String text, boolean highlighted) {
        this.text = text;
        this.highlighted = highlighted;
    }

}
