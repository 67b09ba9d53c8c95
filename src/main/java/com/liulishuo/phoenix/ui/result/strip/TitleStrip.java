/*
 * Report item holding one title string, fixed at construction.
 */
package com.liulishuo.phoenix.ui.result.strip;

import com.liulishuo.phoenix.ui.result.ReportItem;

public class TitleStrip implements ReportItem {

    public final String title;

    public TitleStrip(String title) {
        this.title = title;
    }

}
