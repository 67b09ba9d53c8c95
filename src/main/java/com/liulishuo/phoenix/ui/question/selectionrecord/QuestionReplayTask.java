/*
 * Follow-up to a replay started by QuestionAudioTask; calls playQuestion for the same question,
 * which replays again or starts recording once questionPlayCount reaches node.repeat.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

final class QuestionReplayTask implements Runnable {
    private final SelectionRecordFragment fragment;
    private final SelectionRecordQuestion question;

    private QuestionReplayTask(SelectionRecordFragment fragment, SelectionRecordQuestion question) {
        this.fragment = fragment;
        this.question = question;
    }

    public static Runnable create(SelectionRecordFragment fragment, SelectionRecordQuestion question) {
        return new QuestionReplayTask(fragment, question);
    }

    @Override
    public void run() {
        fragment.playQuestion(this.question);
    }
}
