package com.liulishuo.phoenix.ui.result;

import java.util.List;

public class ReportResult {

    private final double score;
    public final int totalScore;
    public final List<ReportItem> strips;

    public ReportResult(double score, int totalScore, List<ReportItem> strips) {
        this.score = score;
        this.totalScore = totalScore;
        this.strips = strips;
    }

    public int getScore() {
        return (int) score;
    }

    /**
     * Gives the first two decimals of the fractional part, truncated. A score of 7.5 gives 7 from
     * getScore and 50 here.
     */
    public int getFractionPercent() {
        return (int) (score % 1 * 100);
    }

}
