package com.liulishuo.phoenix.lib.media.mutext;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle.Event;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

/**
 * Forwards only resume, pause and destroy to the client and ignores every other lifecycle event.
 * The lifecycle runtime finds this class by name and calls it twice per event, the second time for
 * ON_ANY (onAny true), which the client does not observe.
 */
public class AudioClipPlayerMutexClient_LifecycleAdapter implements GeneratedAdapter {
  final AudioClipPlayerMutexClient receiver;

  AudioClipPlayerMutexClient_LifecycleAdapter(AudioClipPlayerMutexClient object) {
    this.receiver = object;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Event event, boolean onAny, MethodCallsLogger logger) {
    if (onAny) {
      return;
    }
    if (event == Event.ON_RESUME) {
      receiver.onResume();
    }
    if (event == Event.ON_PAUSE) {
      receiver.onPause();
    }
    if (event == Event.ON_DESTROY) {
      receiver.onDestroy();
    }
  }
}
