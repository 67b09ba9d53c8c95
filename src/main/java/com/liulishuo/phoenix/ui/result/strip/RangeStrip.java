/*
 * Report item holding a start and end index; the no-argument constructor gives 0 and 0.
 */
package com.liulishuo.phoenix.ui.result.strip;

import com.liulishuo.phoenix.ui.result.ReportItem;

public class RangeStrip implements ReportItem {

    public final int startIndex, endIndex;

    public RangeStrip() {
        this(0, 0);
    }

    public RangeStrip(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

}
