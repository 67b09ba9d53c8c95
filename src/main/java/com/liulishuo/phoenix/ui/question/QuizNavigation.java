package com.liulishuo.phoenix.ui.question;

/**
 * Where the quiz screen leaves to once the answers are sent.
 */
public interface QuizNavigation {

    /**
     * The quiz page as its presenter drives it: openListeningResult opens the listening result,
     * openWaitingReport the waiting screen for the report.
     */
    interface ResultNavigator extends QuizPage.QuizPageView {
    }
}
