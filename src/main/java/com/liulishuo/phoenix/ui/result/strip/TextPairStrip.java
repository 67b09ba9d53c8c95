/*
 * Report item holding a primary and a secondary text, both fixed at construction and stored as
 * given.
 */
package com.liulishuo.phoenix.ui.result.strip;

import com.liulishuo.phoenix.ui.result.ReportItem;

public class TextPairStrip implements ReportItem {

    public final String primaryText;
    public final String secondaryText;

    public TextPairStrip(String primaryText, String secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
