/*
 * Report item owning an AudioPlayerViewModel for one audio path and tied to the given lifecycle.
 * The model pauses on ON_PAUSE and is released on ON_DESTROY. These events reach the strip through
 * PlayBarStrip_LifecycleAdapter once the constructor registers it as an observer.
 */
package com.liulishuo.phoenix.ui.result.strip;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.liulishuo.phoenix.ui.question.AudioPlayerViewModel;
import com.liulishuo.phoenix.ui.result.ReportItem;

public class PlayBarStrip implements LifecycleObserver, ReportItem {

    public final AudioPlayerViewModel model;

    public PlayBarStrip(String audioPath, Lifecycle lifecycle) {
        model = new AudioPlayerViewModel(audioPath);

        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        model.pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        model.release();
    }

}
