/*
 * An audio item that gives its file path and receives playing-state changes.
 */
package com.liulishuo.phoenix.lib.media;

public interface Playable {
    String getAudioPath();
    void setPlaying(boolean isPlaying);
}
