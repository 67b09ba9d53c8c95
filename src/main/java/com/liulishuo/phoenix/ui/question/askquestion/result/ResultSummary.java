/*
 * Holds an overall result whose score is split for display into a whole part and a two-digit
 * fraction.
 */
package com.liulishuo.phoenix.ui.question.askquestion.result;

import java.math.BigDecimal;
import java.util.List;

public class ResultSummary {
    private double score;
    public int attemptCount;
    public List<QuestionResult> questions;

    public void setScore(double score) {
        this.score = score;
    }

    public int getScoreWhole() {
        return (int) score;
    }

    public int getScorePercentPart() {
        // For 87.456: remainder 0.456, shifted to 45.6, truncated to 45.
        return BigDecimal.valueOf(score).remainder(BigDecimal.ONE).movePointRight(2).intValue();
    }
}
