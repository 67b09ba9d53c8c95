/*
 * Request body holding an answering duration and the answers to each question, as a model of the
 * backend.
 */
package com.liulishuo.phoenix.backend;

import java.util.List;

public class AnswersBean implements PhoenixBackendModel {
    public int duration;
    public List<QuestionAnswerBean> answers;

    public AnswersBean(int duration, List<QuestionAnswerBean> answers) {
        this.duration = duration;
        this.answers = answers;
    }
}
