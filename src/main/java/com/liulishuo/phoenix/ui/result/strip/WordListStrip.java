/*
 * Report item holding a list of words, stored as given without a copy.
 */
package com.liulishuo.phoenix.ui.result.strip;

import com.liulishuo.phoenix.ui.result.ReportItem;

import java.util.List;

public class WordListStrip implements ReportItem {

    public final List<String> words;

    public WordListStrip(List<String> words) {
        this.words = words;
    }

}
