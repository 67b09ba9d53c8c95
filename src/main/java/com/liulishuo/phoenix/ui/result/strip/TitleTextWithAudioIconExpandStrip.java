/*
 * Report item with a title, expandable text and an audio path it exposes as a Playable, driving an
 * AudioPlayer handed in by the caller. It registers with the given lifecycle so the player pauses
 * on ON_PAUSE, resumes on ON_RESUME and stops on ON_DESTROY. These events arrive through
 * TitleTextWithAudioIconExpandStrip_LifecycleAdapter.
 */
package com.liulishuo.phoenix.ui.result.strip;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.databinding.BaseObservable;

import com.liulishuo.phoenix.lib.media.AudioPlayer;
import com.liulishuo.phoenix.lib.media.Playable;
import com.liulishuo.phoenix.ui.result.ReportItem;

public class TitleTextWithAudioIconExpandStrip extends BaseObservable implements LifecycleObserver, Playable, ReportItem {

    public final String title;
    public final String expandText;
    private final String audioPath;

    private boolean playing;
    private boolean expanded;

    public AudioPlayer player;

    public TitleTextWithAudioIconExpandStrip(String title,
                                             String expandText,
                                             String audioPath,
                                             AudioPlayer player,
                                             Lifecycle lifecycle) {
        this.title = title;
        this.expandText = expandText;
        this.audioPath = audioPath;

        this.player = player;

        lifecycle.addObserver(this);
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public String getAudioPath() {
        return audioPath;
    }

    /**
     * The playing flag is set only from outside through this Playable method; nothing in the strip
     * itself starts audio.
     */
    @Override
    public void setPlaying(boolean playing) {
        this.playing = playing;
        notifyPropertyChanged(26);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Flips expansion independently of playback; both kinds of change notify data binding
     * listeners.
     */
    public void toggleExpanded() {
        expanded = !expanded;
        notifyPropertyChanged(8);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        player.pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        player.resume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        player.stop();
    }

}
