/*
 * LiveData observer that forwards each recording-state Boolean to the quiz fragment's
 * setRecording; a non-Boolean value makes the cast throw.
 */
package com.liulishuo.phoenix.ui.question;

import android.arch.lifecycle.Observer;

final class RecordStateObserver implements Observer {

    private final AbstractQuizFragment fragment;

    private RecordStateObserver(AbstractQuizFragment fragment) {
        this.fragment = fragment;
    }

    public static Observer create(AbstractQuizFragment fragment) {
        return new RecordStateObserver(fragment);
    }

    @Override
    public void onChanged(Object o) {
        fragment.setRecording((Boolean)o);
    }
}
