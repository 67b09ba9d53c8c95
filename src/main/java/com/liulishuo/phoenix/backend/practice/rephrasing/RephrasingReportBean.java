/*
 * Gson target for a rephrasing report. It has the same score, comment, pronunciation, vocabulary,
 * synonym and grammar sections as ReportBean1, plus a list of answer-point matches.
 */
package com.liulishuo.phoenix.backend.practice.rephrasing;

import com.google.gson.annotations.SerializedName;
import com.liulishuo.phoenix.backend.practice.IReportBean;

import java.util.List;

import lombok.ToString;

@ToString
public class RephrasingReportBean implements IReportBean {
    public ScoreBean score;
    public int overall;
    public int fluency;
    @SerializedName("overall_comment")
    public String overallComment;
    public PronunciationBean pronunciation;
    @SerializedName(value = "high_score_vocabulary")
    public HighScoreVocabularyBean highScoreVocabulary;
    @SerializedName(value = "synonym")
    public SynonymsBean synonyms;
    /**
     * The answer_points_match array lands in a field named questions; each entry holds one
     * question and its key points.
     */
    @SerializedName(value = "answer_points_match")
    public List<AnswerPointsMatchBean> questions;
    public List<GrammarBean> grammar;
}
