/*
 * Half-open span of adapter positions for one group: start inclusive, end exclusive.
 */
package com.liulishuo.phoenix.ui.question.audioselection;

class SelectionRange {
    final int start;
    final int end;

    public SelectionRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
