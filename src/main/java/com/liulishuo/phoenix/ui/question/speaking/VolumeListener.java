/*
 * Receives the recorder's level readings as percentages and shows each on the volume view of the
 * fragment's binding.
 */
package com.liulishuo.phoenix.ui.question.speaking;

import com.liulishuo.phoenix.lib.media.recorder.AudioRecorder;

/**
 * A class which updates volume info when its recorder consumes PCM buffers.
 */
final class VolumeListener implements AudioRecorder.LevelListener {

    private final SpeakingFragment fragment;

    private VolumeListener(SpeakingFragment fragment) {
        this.fragment = fragment;
    }

    public static AudioRecorder.LevelListener create(SpeakingFragment fragment) {
        return new VolumeListener(fragment);
    }

    @Override
    public void onLevel(int percent) {
        // The view is looked up through binding on every call rather than being held by the
        // listener.
        fragment.binding.getVolumeView().setVolume(percent);
    }
}
