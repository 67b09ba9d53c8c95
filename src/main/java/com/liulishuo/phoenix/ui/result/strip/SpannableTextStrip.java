/*
 * Report item holding a CharSequence, which may carry spans, with a start and end index; the
 * two-argument constructor stores index as startIndex and sets endIndex to 0.
 */
package com.liulishuo.phoenix.ui.result.strip;

import com.liulishuo.phoenix.ui.result.ReportItem;

public class SpannableTextStrip implements ReportItem {

    public final CharSequence text;
    public final int startIndex, endIndex;

    public SpannableTextStrip(CharSequence text, int index) {
        this(text, index, 0);
    }

    public SpannableTextStrip(CharSequence text, int startIndex, int endIndex) {
        this.text = text;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

}
