package com.liulishuo.phoenix.ui.question.audioselection;

/**
 * questionIndex selects a question within the group's questions array.
 */
class SelectionIndex {
    final int groupIndex;
    final int questionIndex;

    SelectionIndex(int groupIndex, int questionIndex) {
        this.groupIndex = groupIndex;
        this.questionIndex = questionIndex;
    }
}
