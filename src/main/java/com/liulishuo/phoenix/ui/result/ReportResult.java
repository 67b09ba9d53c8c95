package com.liulishuo.phoenix.ui.result;

import java.math.BigDecimal;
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
     * getScore and 50 here. The digits are taken in decimal: in double arithmetic 7.3 % 1 * 100
     * is 29.99..., which would truncate to 29.
     */
    public int getFractionPercent() {
        return BigDecimal.valueOf(score).remainder(BigDecimal.ONE).movePointRight(2).intValue();
    }

}
