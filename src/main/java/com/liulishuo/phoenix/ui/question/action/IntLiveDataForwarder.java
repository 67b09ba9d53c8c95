/*
 * Connects AudioRecorder level callbacks to a MediatorLiveData, boxing each int level as the new
 * value.
 */
package com.liulishuo.phoenix.ui.question.action;

import android.arch.lifecycle.MediatorLiveData;

import com.liulishuo.phoenix.lib.media.recorder.AudioRecorder;

final class IntLiveDataForwarder implements AudioRecorder.LevelListener {
    private final MediatorLiveData liveData;

    private IntLiveDataForwarder(MediatorLiveData liveData) {
        this.liveData = liveData;
    }

    public static AudioRecorder.LevelListener create(MediatorLiveData liveData) {
        return new IntLiveDataForwarder(liveData);
    }

    @Override
    public void onLevel(int level) {
        // postValue may be called from any thread and delivers on the main thread. Levels posted
        // before delivery collapse to the latest one.
        liveData.postValue(level);
    }
}
