/*
 * Pairs a question's text with its key points; the result screen renders it as one heading
 * followed by one hit strip per point.
 */
package com.liulishuo.phoenix.ui.question.rephrasing.result;

import java.util.List;

import lombok.ToString;

@ToString
public class RephrasingQuestion {
    public final String questionText;
    public final List<KeyPoint> keyPoints;

    public RephrasingQuestion(String questionText, List<KeyPoint> keyPoints) {
        this.questionText = questionText;
        this.keyPoints = keyPoints;
    }
}
