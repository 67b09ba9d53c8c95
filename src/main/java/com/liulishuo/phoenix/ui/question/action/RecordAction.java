package com.liulishuo.phoenix.ui.question.action;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.OnLifecycleEvent;

import com.liulishuo.phoenix.lib.media.recorder.AudioRecorder;

/**
 * One recording: AudioRecorder writes the raw PCM file, which becomes the WAV file once stopped. The recorder calls back on its own thread, so the volume and the WAV path
 * are posted to the observers. A page paused while recording cancels it, and the observers of
 * observeInterrupted hear true.
 */
public class RecordAction implements LifecycleObserver {
    private final MediatorLiveData<String> completion = new MediatorLiveData<>();
    private final MediatorLiveData<Integer> volume = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> interrupted = new MediatorLiveData<>();
    private Lifecycle lifecycle;
    private AudioRecorder recorder;

    /**
     * @param rawPath file for the raw PCM samples
     * @param wavPath file for the WAV result, which observeCompletion delivers
     */
    public void start(Lifecycle lifecycle, String rawPath, String wavPath) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
        recorder = new AudioRecorder.Builder()
                .addWavConsumer(rawPath, wavPath, StringLiveDataForwarder.create(completion))
                .setLevelListener(IntLiveDataForwarder.create(volume))
                .build();
        recorder.startRecording();
    }

    public void observeCompletion(LifecycleOwner owner, Observer<String> observer) {
        completion.observe(owner, observer);
    }

    public void observeVolume(LifecycleOwner owner, Observer<Integer> observer) {
        volume.observe(owner, observer);
    }

    public void observeInterrupted(LifecycleOwner owner, Observer<Boolean> observer) {
        interrupted.observe(owner, observer);
    }

    /**
     * Ends the recording; the WAV path follows through observeCompletion.
     */
    public void stop() {
        if (recorder != null) {
            recorder.stopRecording();
        }
    }

    public void clearObervers(LifecycleOwner owner) {
        completion.removeObservers(owner);
        volume.removeObservers(owner);
        interrupted.removeObservers(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        if (recorder != null && recorder.isRecording()) {
            recorder.cancel();
            interrupted.setValue(true);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        if (recorder != null) {
            recorder.cancel();
        }
        lifecycle.removeObserver(this);
    }
}
