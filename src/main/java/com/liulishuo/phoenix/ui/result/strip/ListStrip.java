/*
 * Report item with a correct flag plus lists of hit and missed strings.
 */
package com.liulishuo.phoenix.ui.result.strip;

import com.liulishuo.phoenix.ui.result.ReportItem;

import java.util.Collections;
import java.util.List;

public class ListStrip implements ReportItem {

    public final boolean correct;
    public final List<String> hits;
    public final List<String> misses;

    public ListStrip(boolean correct, List<String> hits, List<String> misses) {
        this.correct = correct;

        // A null list becomes an immutable empty list, so readers need no null check; other lists
        // are stored as given, without a copy.
        this.hits = hits == null ? Collections.emptyList() : hits;
        this.misses = misses == null ? Collections.emptyList() : misses;
    }

}
