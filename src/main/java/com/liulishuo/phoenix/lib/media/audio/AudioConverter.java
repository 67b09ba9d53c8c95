package com.liulishuo.phoenix.lib.media.audio;

import com.liulishuo.phoenix.lib.media.recorder.WavConverter;

/**
 * Turns a finished recording into the audio file that is kept and uploaded; for the recorder's
 * PCM that is WavConverter's job.
 */
public interface AudioConverter {

    /**
     * Hears of the converted file. It is a WavConverter.ConvertCallback, so it can be handed to
     * the recorder's WAV consumer as it is.
     */
    interface ConvertCallback extends WavConverter.ConvertCallback {
        void onConverted(String path);
    }
}
