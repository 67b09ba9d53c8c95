/*
 * Passed to the beep action in playQuestion for repeat plays; plays the fixed question's audio and
 * chains QuestionReplayTask for the same question, so that playQuestion checks the count again.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

final class QuestionAudioTask implements Runnable {
    private final SelectionRecordFragment fragment;
    private final SelectionRecordQuestion question;

    private QuestionAudioTask(SelectionRecordFragment fragment, SelectionRecordQuestion question) {
        this.fragment = fragment;
        this.question = question;
    }

    public static Runnable create(SelectionRecordFragment fragment, SelectionRecordQuestion question) {
        return new QuestionAudioTask(fragment, question);
    }

    @Override
    public void run() {
        fragment.playAudio(question.questionAudioPath, QuestionReplayTask.create(fragment, question));
    }
}
