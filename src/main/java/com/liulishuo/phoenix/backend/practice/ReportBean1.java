/*
 * Gson target for a practice report, with Lombok generating toString. It holds overall and fluency
 * integers, an overall comment, grammar errors grouped by type, pronunciation details, high-score
 * vocabulary, synonyms and a nested score.
 */
package com.liulishuo.phoenix.backend.practice;

import com.google.gson.annotations.SerializedName;
import com.liulishuo.phoenix.backend.practice.rephrasing.GrammarBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.HighScoreVocabularyBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.PronunciationBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.ScoreBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.SynonymsBean;

import java.util.List;

import lombok.ToString;

@ToString
public class ReportBean1 implements IReportBean {
    @SerializedName("overall_comment")
    public String overallComment;
    public int overall;
    public int fluency;
    public List<GrammarBean> grammar;
    public PronunciationBean pronunciation;
    @SerializedName(value = "high_score_vocabulary")
    public HighScoreVocabularyBean highScoreVocabulary;
    /**
     * The JSON key is the singular "synonym"; SynonymsBean reads its inner list from a key of the
     * same name.
     */
    @SerializedName(value = "synonym")
    public SynonymsBean synonyms;
    public ScoreBean score;
}
