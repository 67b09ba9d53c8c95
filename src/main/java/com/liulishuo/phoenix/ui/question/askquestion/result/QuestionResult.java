package com.liulishuo.phoenix.ui.question.askquestion.result;

import com.liulishuo.phoenix.backend.practice.rephrasing.SynonymDetailBean;
import com.liulishuo.phoenix.ui.question.rephrasing.result.GrammarAdvice;
import com.liulishuo.phoenix.ui.question.rephrasing.result.WordResult;

import java.util.List;

/**
 * One question's result; every field is final and set once in the constructor. Note the types:
 * rephrasingFeedback holds WordResult items, rephrasingResults holds GrammarAdvice.
 */
class QuestionResult {
    public final double score;
    public final int attemptCount;
    public final String audioUrl;
    public final String transcript;
    public final List<String> keywords;
    public final String overallComment;
    public final List<WordResult> rephrasingFeedback;
    public final List<GrammarAdvice> rephrasingResults;
    public final List<String> answers;
    public final String summary;
    public final List<SynonymDetailBean> synonyms;

    /**
     * The lists are stored as passed, not copied, so later changes by the caller show through
     * here.
     */
    public QuestionResult(double score, int attemptCount, String audioUrl, String transcript, List<String> keywords, String overallComment, List<WordResult> rephrasingFeedback, List<GrammarAdvice> rephrasingResults, List<String> answers, String summary, List<SynonymDetailBean> synonyms) {
        this.score = score;
        this.attemptCount = attemptCount;
        this.audioUrl = audioUrl;
        this.transcript = transcript;
        this.keywords = keywords;
        this.overallComment = overallComment;
        this.rephrasingFeedback = rephrasingFeedback;
        this.rephrasingResults = rephrasingResults;
        this.answers = answers;
        this.summary = summary;
        this.synonyms = synonyms;
    }
}
