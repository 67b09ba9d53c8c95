/*
 * Holds one question's scoring data, fixed at construction: score against totalScore, the user's
 * recording URL, keyword and vocabulary lists, pronunciation and grammar feedback, and synonym
 * details.
 */
package com.liulishuo.phoenix.ui.question.askquestion.result;

import com.liulishuo.phoenix.backend.practice.rephrasing.SynonymDetailBean;
import com.liulishuo.phoenix.ui.question.rephrasing.result.GrammarAdvice;
import com.liulishuo.phoenix.ui.question.rephrasing.result.WordResult;

import java.util.List;

/**
 * One question's result; every field is final and set once in the constructor. Note the types:
 * pronunciationErrors holds WordResult items, grammarAdvices holds GrammarAdvice.
 */
class QuestionResult {
    /**
     * score is a double and totalScore an int, so a score can carry a fraction while the total
     * cannot.
     */
    public final double score;
    public final int totalScore;
    public final String hint;
    public final String userAudioUrl;
    public final List<String> keywords;
    public final String overallComment;
    public final List<WordResult> pronunciationErrors;
    public final List<GrammarAdvice> grammarAdvices;
    public final List<String> highScoreVocabulary;
    public final String synonymSummary;
    public final List<SynonymDetailBean> synonyms;

    /**
     * The lists are stored by reference and not copied, so the final fields only stop
     * reassignment; a caller that keeps and later mutates a list it passed in changes this result
     * too, and null arguments are stored as they are.
     */
    public QuestionResult(double score, int totalScore, String hint, String userAudioUrl, List<String> keywords, String overallComment, List<WordResult> pronunciationErrors, List<GrammarAdvice> grammarAdvices, List<String> highScoreVocabulary, String synonymSummary, List<SynonymDetailBean> synonyms) {
        this.score = score;
        this.totalScore = totalScore;
        this.hint = hint;
        this.userAudioUrl = userAudioUrl;
        this.keywords = keywords;
        this.overallComment = overallComment;
        this.pronunciationErrors = pronunciationErrors;
        this.grammarAdvices = grammarAdvices;
        this.highScoreVocabulary = highScoreVocabulary;
        this.synonymSummary = synonymSummary;
        this.synonyms = synonyms;
    }
}
