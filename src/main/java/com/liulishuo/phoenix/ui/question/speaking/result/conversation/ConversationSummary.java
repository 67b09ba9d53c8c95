/*
 * Top-level model of the conversation report: the hint, the question list and the overall score
 * and total, plus an expanded flag that can be toggled.
 */
package com.liulishuo.phoenix.ui.question.speaking.result.conversation;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.util.List;

public class ConversationSummary extends BaseObservable {
    public final String hint;
    public final List<ConversationQuestion> questions;
    public final double score;
    public final double totalScore;

    private boolean expanded;

    public ConversationSummary(String hint,
            List<ConversationQuestion> questions,
            double score,
            double totalScore) {
        this.hint = hint;
        this.questions = questions;
        this.score = score;
        this.totalScore = totalScore;
    }

    @Bindable
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Each call flips the flag and raises a binding property change, so two calls restore the
     * original state.
     */
    public void toggleExpanded() {
        expanded = !expanded;
        notifyPropertyChanged(8);
    }
}
