/*
 * Unchecked exception thrown by UnitItemBuilder.buildItems for a quiz type it has no case for; the
 * message carries that number.
 */
package com.liulishuo.phoenix.ui.question.engine;

public class QuizTypeNotSupportedException extends RuntimeException {

    public final int quizType;

    public QuizTypeNotSupportedException(int quizType) {
        this.quizType = quizType;
    }

    @Override
    public String getMessage() {
        return "Not supported quiz type: " + quizType;
    }

}
