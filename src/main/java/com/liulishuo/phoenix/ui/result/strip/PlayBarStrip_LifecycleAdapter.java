package com.liulishuo.phoenix.ui.result.strip;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

public class PlayBarStrip_LifecycleAdapter implements GenericLifecycleObserver {
    final PlayBarStrip mReceiver;

    PlayBarStrip_LifecycleAdapter(PlayBarStrip receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            mReceiver.onPause();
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
