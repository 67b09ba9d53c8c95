package com.liulishuo.phoenix.ui.result.strip;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

/**
 * The lifecycle runtime finds this class by name and casts it to GeneratedAdapter when a
 * TitleTextWithAudioIconExpandStrip is added as an observer.
 */
public class TitleTextWithAudioIconExpandStrip_LifecycleAdapter implements GeneratedAdapter {
    final TitleTextWithAudioIconExpandStrip mReceiver;

    TitleTextWithAudioIconExpandStrip_LifecycleAdapter(TitleTextWithAudioIconExpandStrip receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        // The runtime calls once with onAny false and once with true; only the first dispatches,
        // so each event reaches the receiver once.
        if (onAny) {
            return;
        }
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
}
