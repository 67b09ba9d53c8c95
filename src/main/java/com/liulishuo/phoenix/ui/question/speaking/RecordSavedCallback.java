/*
 * Receives the WAV path once the recording has been converted and hands it to the main thread by
 * posting a result runnable on the root view.
 */
package com.liulishuo.phoenix.ui.question.speaking;

import com.liulishuo.phoenix.lib.media.recorder.WavConverter;

/**
 * A class which handles the conversion of record source.
 */
final class RecordSavedCallback implements WavConverter.ConvertCallback {

    private final SpeakingFragment fragment;

    private RecordSavedCallback(SpeakingFragment fragment) {
        this.fragment = fragment;
    }

    public static WavConverter.ConvertCallback create(SpeakingFragment fragment) {
        return new RecordSavedCallback(fragment);
    }

    @Override
    public void onConverted(final String resPath) {
        // Posting makes RecordResultRunnable run on the main thread, where it reads timeUp and may
        // start the media player.
        fragment.binding.getRoot().post(RecordResultRunnable.create(fragment, resPath));
    }
}
