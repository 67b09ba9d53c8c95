/*
 * Connects AudioConverter's conversion callback to a MediatorLiveData, publishing the converted
 * file path as its value.
 */
package com.liulishuo.phoenix.ui.question.action;

import android.arch.lifecycle.MediatorLiveData;

import com.liulishuo.phoenix.lib.media.audio.AudioConverter;

final class StringLiveDataForwarder implements AudioConverter.ConvertCallback {
    private final MediatorLiveData liveData;

    private StringLiveDataForwarder(MediatorLiveData liveData) {
        this.liveData = liveData;
    }

    public static AudioConverter.ConvertCallback create(MediatorLiveData liveData) {
        return new StringLiveDataForwarder(liveData);
    }

    @Override
    public void onConverted(String path) {
        // postValue works from any thread and delivers on the main thread. If several paths arrive
        // before delivery, only the latest is delivered.
        liveData.postValue(path);
    }
}
