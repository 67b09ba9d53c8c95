/*
 * Report item holding a title, a score kept as a double and an integer maximum score, all fixed at
 * construction.
 */
package com.liulishuo.phoenix.ui.result.strip;

import com.liulishuo.phoenix.ui.result.ReportItem;

public class TitleScoreStrip implements ReportItem {

    public final String title;
    public final double score;
    public final int maxScore;

    public TitleScoreStrip(String title, double score, int maxScore) {
        this.title = title;
        this.score = score;
        this.maxScore = maxScore;
    }

}
