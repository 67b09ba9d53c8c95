/*
 * Records 16 kHz mono 16-bit PCM from the microphone on its own thread and feeds each read to a
 * list of AudioConsumer objects, optionally reporting a loudness level for each read. Callers
 * build it with Builder, call startRecording once, then end it with stopRecording (consumers
 * convert) or cancel (consumers discard). The volatile state field carries these commands to the
 * loop in run. Consumers are prepared first and receive abort when the run ends, including when
 * the microphone cannot be opened.
 */
package com.liulishuo.phoenix.lib.media.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AudioRecorder extends Thread {
    public interface LevelListener {
        void onLevel(int level);
    }

    /**
     * Shared by every recorder and computed once, in bytes; 0 means it is not yet known.
     */
    private static int bufferSize = 0;

    private static final int RECORDING = 1;
    private static final int STOPPED = 2;
    private static final int CANCELED = 3;

    /**
     * Starts at 0, which is not RECORDING. It is volatile because the caller's thread writes it
     * while the recording thread reads it in the loop.
     */
    private volatile int state = 0;

    private final List<AudioConsumer> consumers;
    private final LevelListener levelListener;

    private AudioRecorder(List<AudioConsumer> consumers, LevelListener levelListener) {
        this.consumers = consumers;
        this.levelListener = levelListener;
    }

    public boolean isRecording() {
        return state == RECORDING;
    }

    public void startRecording() {
        // Set before start() so the new thread's loop sees RECORDING on its first check. A Thread
        // can be started only once, so each recording needs a new AudioRecorder.
        state = RECORDING;
        start();
    }

    public void stopRecording() {
        state = STOPPED;
    }

    /**
     * Ignored after stopRecording, so a stopped take is still converted rather than discarded if
     * cancel follows.
     */
    public void cancel() {
        if (state != STOPPED) {
            state = CANCELED;
        }
    }

    @Override
    public void run() {
        if (consumers != null) {
            for (AudioConsumer consumer : consumers) {
                consumer.prepare();
            }
        }

        if (bufferSize == 0) {
            // 取到的音频数据为原始PCM数据，即2byte为一个采样点
            // 而录音设置中采样频率为16000Hz,因此1秒中可以取到16000个采样点，即32000byte
            int minBufferSize = AudioRecord.getMinBufferSize(16000,
                                                             AudioFormat.CHANNEL_IN_MONO,
                                                             AudioFormat.ENCODING_PCM_16BIT);
            // A negative result is an AudioRecord error code, so no recorder is created and the
            // prepared consumers are closed.
            if (minBufferSize < 0) {
                abortConsumers();
                return;
            }
            // Twice the minimum: for example, a 1280-byte minimum gives 2560 bytes, which is 80 ms
            // of audio at 32000 bytes per second.
            bufferSize = 2 * minBufferSize;
        }

        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC,
                                             16000,
                                             AudioFormat.CHANNEL_IN_MONO,
                                             AudioFormat.ENCODING_PCM_16BIT,
                                             bufferSize);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            abortConsumers();
            return;
        }

        // bufferSize counts bytes and each sample is a 2-byte short, so the array holds exactly
        // one buffer's worth.
        short[] buffer = new short[bufferSize / 2];

        record.startRecording();

        while (isRecording()) {
            double sum = 0d;

            int readSize = record.read(buffer, 0, buffer.length);
            switch (readSize) {
                // Logged, and the loop keeps reading; other negative results fall through to
                // default and are skipped by the readSize > 0 check.
                case AudioRecord.ERROR_INVALID_OPERATION:
                    Log.e("AudioRecord", "Error Invalid Operation");
                    break;
                default:
                    if (readSize > 0) {
                        if (levelListener != null) {
                            for (int i = 0; i < readSize; i++) {
                                sum += buffer[i] * buffer[i];
                            }
                            // Root mean square of the samples, scaled so an RMS of 4000 reads as
                            // 100 and 2000 reads as 50; louder input goes above 100.
                            int level = (int) ((Math.sqrt(sum / readSize) / 4000) * 100);
                            levelListener.onLevel(level);
                        }

                        if (consumers != null) {
                            for (AudioConsumer consumer : consumers) {
                                consumer.write(buffer, readSize);
                            }
                        }
                    }
                    break;
            }
        }

        // Reports silence once the loop ends, so a level display drops to zero.
        if (levelListener != null) {
            levelListener.onLevel(0);
        }

        if (consumers != null) {
            for (AudioConsumer consumer : consumers) {
                // The final state picks the outcome: CANCELED discards and STOPPED converts, and
                // abort then runs for every consumer to close its output.
                if (state == CANCELED) {
                    consumer.discard();
                } else if (state == STOPPED) {
                    consumer.convert();
                }
                consumer.abort();
            }
        }

        record.release();
    }

    /** For a recording that can't start: the prepared consumers close their files. */
    private void abortConsumers() {
        if (consumers != null) {
            for (AudioConsumer consumer : consumers) {
                consumer.abort();
            }
        }
    }

    /**
     * Collects consumers in insertion order, which is the order run calls them; with none added
     * the list stays null and run skips every consumer call.
     */
    public static class Builder {
        private List<AudioConsumer> consumers;
        private LevelListener levelListener;

        public AudioRecorder build() {
            return new AudioRecorder(consumers, levelListener);
        }

        public Builder addWavConsumer(String rawPath, String wavPath,
                                        WavConverter.ConvertCallback callback) {
            return addConsumer(new WavFileConsumer(rawPath, wavPath, callback));
        }

        public Builder addConsumer(AudioConsumer consumer) {
            if (consumers == null) {
                consumers = new ArrayList<>();
            }
            consumers.add(consumer);
            return this;
        }

        public Builder setLevelListener(LevelListener levelListener) {
            this.levelListener = levelListener;
            return this;
        }
    }
}
