/*
 * Report item holding one text string, fixed at construction.
 */
package com.liulishuo.phoenix.ui.result.strip;

import com.liulishuo.phoenix.ui.result.ReportItem;

public class TextStrip implements ReportItem {

    public final String text;

    public TextStrip(String text) {
        this.text = text;
    }

}
