/*
 * Holds the outcome of one load; ResultCallable builds it and ResultConsumer binds it. The quiz
 * type and scores are fixed at construction, while groups is assigned afterwards and stays null
 * until then.
 */
package com.liulishuo.phoenix.ui.question.audioselection.result;

import com.liulishuo.phoenix.ui.question.engine.ChoiceGroup;

import java.util.List;

public class ResultSummary {
    public final int quizType;
    public final int score;
    public final int totalScore;
    public List<ChoiceGroup> groups;

    public ResultSummary(int quizType, int score, int totalScore) {
        this.quizType = quizType;
        this.score = score;
        this.totalScore = totalScore;
    }
}
