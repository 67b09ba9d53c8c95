/*
 * The consumer passed to startWithBeep in recordAnswer: casts the received value to String, stores
 * it as the question's answerAudioPath, then calls advanceQuestion. A non-String value throws
 * ClassCastException.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

import com.liulishuo.phoenix.lib.ValueConsumer;

final class RecordFinishedCallback implements ValueConsumer {
    private final SelectionRecordFragment fragment;
    private final SelectionRecordQuestion question;

    private RecordFinishedCallback(SelectionRecordFragment fragment, SelectionRecordQuestion question) {
        this.fragment = fragment;
        this.question = question;
    }

    public static ValueConsumer create(SelectionRecordFragment fragment, SelectionRecordQuestion question) {
        return new RecordFinishedCallback(fragment, question);
    }

    @Override
    public void accept(Object o) {
        question.answerAudioPath = (String) o;
        fragment.advanceQuestion();
    }
}
