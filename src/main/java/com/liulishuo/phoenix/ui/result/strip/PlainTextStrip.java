/*
 * Report item holding a single text, fixed at construction.
 */
package com.liulishuo.phoenix.ui.result.strip;

import com.liulishuo.phoenix.ui.result.ReportItem;

public class PlainTextStrip implements ReportItem {

    public final String text;

    public PlainTextStrip(String text) {
        this.text = text;
    }

}
