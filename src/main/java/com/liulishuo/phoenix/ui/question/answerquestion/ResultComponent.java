/*
 * Declares injection for the result activity, plus a provider that hands out this component.
 */
package com.liulishuo.phoenix.ui.question.answerquestion;

public interface ResultComponent {
    void inject(AnswerQuestionResultActivity activity);

    interface ComponentProvider {
        ResultComponent component();
    }
}
