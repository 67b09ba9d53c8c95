package com.liulishuo.phoenix.ui.question.audioselection;

/**
 * optionIndex selects a question within the group's questions array.
 */
class SelectionIndex {
    final int groupIndex;
    final int optionIndex;

    SelectionIndex(int groupIndex, int optionIndex) {
        this.groupIndex = groupIndex;
        this.optionIndex = optionIndex;
    }
}
