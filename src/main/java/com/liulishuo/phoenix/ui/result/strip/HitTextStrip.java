/*
 * Report item holding a text and whether it was a hit, both fixed at construction.
 */
package com.liulishuo.phoenix.ui.result.strip;

import com.liulishuo.phoenix.ui.result.ReportItem;

public class HitTextStrip implements ReportItem {

    public final String text;
    public final boolean hit;

    public HitTextStrip(String text, boolean hit) {
        this.text = text;
        this.hit = hit;
    }

}
