/*
 * Posted by advanceQuestion for the question nextQuestion returned; it zeroes questionPlayCount
 * before calling playQuestion, so the new question gets its own node.repeat plays instead of going
 * straight to recording.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

final class ResetQuestionTask implements Runnable {


    private final SelectionRecordFragment fragment;
    private final SelectionRecordQuestion question;

    private ResetQuestionTask(SelectionRecordFragment fragment, SelectionRecordQuestion question) {
        this.fragment = fragment;
        this.question = question;
    }

    public static Runnable create(SelectionRecordFragment fragment, SelectionRecordQuestion question) {
        return new ResetQuestionTask(fragment, question);
    }

    @Override
    public void run() {
        fragment.questionPlayCount = 0;
        fragment.playQuestion(this.question);
    }
}
