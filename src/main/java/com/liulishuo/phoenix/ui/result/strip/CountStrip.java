/*
 * Report item holding a start and end index; the one-argument constructor sets endIndex to 0.
 */
package com.liulishuo.phoenix.ui.result.strip;

import com.liulishuo.phoenix.ui.result.ReportItem;

public class CountStrip implements ReportItem {

    public final int startIndex, endIndex;

    public CountStrip(int startIndex) {
        this(startIndex, 0);
    }

    public CountStrip(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

}
