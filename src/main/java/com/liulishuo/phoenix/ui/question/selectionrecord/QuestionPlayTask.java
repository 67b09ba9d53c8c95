/*
 * Follow-up to the first play of a question's audio; calls playQuestion again with the same
 * question, where questionPlayCount, now 1, decides between a beep and replay or recording.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

final class QuestionPlayTask implements Runnable {
    private final SelectionRecordFragment fragment;
    private final SelectionRecordQuestion question;

    private QuestionPlayTask(SelectionRecordFragment fragment, SelectionRecordQuestion question) {
        this.fragment = fragment;
        this.question = question;
    }

    public static Runnable create(SelectionRecordFragment fragment, SelectionRecordQuestion question) {
        return new QuestionPlayTask(fragment, question);
    }

    @Override
    public void run() {
        fragment.playQuestion(this.question);
    }
}
