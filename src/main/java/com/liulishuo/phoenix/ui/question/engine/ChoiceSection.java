/*
 * Quiz item pairing a section title with its choice groups: all groups for quiz type 1, one group
 * for types 2 and 3.
 */
package com.liulishuo.phoenix.ui.question.engine;

public class ChoiceSection implements QuizItem {

    public final String title;
    public final ChoiceGroup[] groups;

    public ChoiceSection(String title, ChoiceGroup[] groups) {
        this.title = title;
        this.groups = groups;
    }
}
