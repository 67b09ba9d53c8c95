/*
 * LiveData observer that feeds each volume level from a RecordAction to the fragment's microphone
 * view.
 */
package com.liulishuo.phoenix.ui.question;

import android.arch.lifecycle.Observer;

final class VolumeObserver implements Observer {

    private final AudioRecordFragment fragment;

    private VolumeObserver(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static Observer create(AudioRecordFragment fragment) {
        return new VolumeObserver(fragment);
    }

    @Override
    public void onChanged(Object o) {
        Integer volume = (Integer)o;
        // Null levels are skipped instead of being unboxed into setVolume.
        if (volume != null) {
            fragment.getMicrophoneView().setVolume(volume);
        }
    }
}
