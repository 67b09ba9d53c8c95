package com.liulishuo.phoenix.lib.media.mutext;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle.Event;
import android.arch.lifecycle.LifecycleOwner;

/**
 * Forwards only resume, pause and destroy to the client and ignores every other lifecycle event.
 */
public class AudioClipPlayerMutexClient_LifecycleAdapter implements GenericLifecycleObserver {
  final AudioClipPlayerMutexClient receiver;

  AudioClipPlayerMutexClient_LifecycleAdapter(AudioClipPlayerMutexClient object) {
    this.receiver = object;
  }

  @Override
  public void onStateChanged(LifecycleOwner owner, Event event) {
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

  @Override
  public Object getReceiver() {
    return receiver;
  }
}
