package com.liulishuo.phoenix.ui.question;

/**
 * Where the quiz screen leaves to once the answers are sent.
 */
public interface QuizNavigation {

    /**
     * The quiz page as its presenter drives it: setTotal opens the listening result, setCurrentIndex
     * the waiting screen for the report.
     */
    interface ResultNavigator extends QuizPage.QuizPageView {
    }
}
