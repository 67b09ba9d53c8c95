package com.liulishuo.phoenix.ui.question.engine;

/**
 * Marker for the items a unit is built into.
 */
public interface QuizItem {

}
