/*
 * Receives recorded samples from AudioRecorder and handles its prepare, convert, discard and abort
 * steps.
 */
package com.liulishuo.phoenix.lib.media.recorder;

public interface AudioConsumer {
    void prepare();
    void write(short[] buffer, int readSize);
    void convert();
    void discard();
    void abort();
}
