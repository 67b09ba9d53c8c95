package com.liulishuo.phoenix.ui.result.strip;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

public class TitleTextWithAudioIconExpandStrip_LifecycleAdapter implements GenericLifecycleObserver {
    final TitleTextWithAudioIconExpandStrip mReceiver;

    TitleTextWithAudioIconExpandStrip_LifecycleAdapter(TitleTextWithAudioIconExpandStrip receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            mReceiver.onPause();
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            mReceiver.onResume();
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            mReceiver.onDestroy();
        }
    }

    @Override
    public Object getReceiver() {
        return mReceiver;
    }
}
