/*
 * Carries everything the rephrasing result screen shows and is filled by the result activity's
 * buildViewModel; list fields may stay null when the report lacks that data.
 */
package com.liulishuo.phoenix.ui.question.rephrasing.result;

import java.math.BigDecimal;
import java.util.List;

import lombok.ToString;

@ToString
public class RephrasingResultViewModel {
    private double points;
    public int totalPoints;
    public String originalQuestionText; // 原文
    public String questionAudioPath; // 原文音频
    public String userAudioPath; // 用户录音的url
    public List<RephrasingQuestion> questions;
    public String referenceAnswerText; //参考答案
    public String overallComment;

    public List<WordResult> wordPronunciations; //发音
    public List<GrammarAdvice> grammarAdvices;
    public List<String> goodExpressions; //高分表达
    public String alternativeTitle; // 备选表达标题
    public List<ResultSection> vocabularyAlternatives; //备选表达

    public void setPoints(double points) {
        this.points = points;
    }

    /**
     * Drops the fraction, so 87.9 gives 87.
     */
    public int getPointsInt() {
        return (int) points;
    }

    /**
     * Gives the first two decimals, truncated: 87.456 leaves 0.456, which moves to 45.6, giving
     * 45.
     */
    public int getPointsFraction() {
        return BigDecimal.valueOf(points).remainder(BigDecimal.ONE).movePointRight(2).intValue();
    }
}
