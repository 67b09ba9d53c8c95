/*
 * Base fragment for quiz pages that record a spoken answer. On each resume it requests record
 * permission with a runnable that leads to onViewReady, and subclasses then call startWithBeep,
 * which plays a start beep and, through RestartRecordRunnable, calls startRecording with the same
 * arguments. startRecording wires a RecordAction to a countdown, the microphone view and
 * completion, volume and interruption observers. The shared completed flag separates a recording
 * ended by the countdown, which gets an end beep before the callback, from one stopped by a
 * microphone click. An interruption restarts the sequence with the original arguments.
 */
package com.liulishuo.phoenix.ui.question;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.ValueConsumer;
import com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel;
import com.liulishuo.phoenix.ui.question.action.DurationLiveData;
import com.liulishuo.phoenix.ui.question.action.RawAudioAction;
import com.liulishuo.phoenix.ui.question.action.RecordAction;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AudioRecordFragment extends AbstractQuizFragment {
    /**
     * True only when the countdown ended the current recording; RecordCompletionObserver reads it
     * to decide whether the end beep plays.
     */
    final AtomicBoolean completed = new AtomicBoolean();
    private RecordPermissionHelper helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.helper = new RecordPermissionHelper(this, getMode());
    }

    private int getMode() {
        return 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs again on every resume; the runnable only forwards to onViewReady, and when it
        // runs is up to the helper.
        helper.requestRecordPermission(ViewReadyRunnable.create(this));
    }

    @Override
    public void onDetach() {
        this.helper.detach();
        super.onDetach();
    }

    /**
     * Plays the start-recording beep and starts recording once it has finished.
     *
     * @param callback receives the path of the recorded audio
     */
    protected void startWithBeep(long duration, String rawPath, String wavPath, ValueConsumer<String> callback) {
        RawAudioAction startAction = new RawAudioAction(getContext(), R.raw.start_recording_beep);
        startAction.init(getLifecycle());
        startAction.observe(this, StopMeterRunnable.create(this),
                StartMeterRunnable.create(this),
                RestartRecordRunnable.create(this, duration, rawPath, wavPath, callback));
    }

    final RecordAction startRecording(long duration, String rawPath, String wavPath, ValueConsumer<String> callback) {
        RecordAction action = new RecordAction();
        action.start(getLifecycle(), rawPath, wavPath);
        action.observeCompletion(this, RecordCompletionObserver.create(this, callback));
        action.observeVolume(this, VolumeObserver.create(this));

        // Reset for each recording, so a true left by an earlier countdown cannot send this
        // recording down the end-beep path.
        completed.set(false);

        DurationLiveData countDown = startAnswerCountDown(duration, RecordActionRunnable.create(this, action));
        getMicrophoneView().setOnClickListener(ActionClickListener.create(this, action, countDown));

        action.observeInterrupted(this, ActionResultObserver.create(this, action, countDown, duration, rawPath, wavPath, callback));
        getMicrophoneView().setEnabled(true);
        return action;
    }

    static void onCountDownFinished(AudioRecordFragment fragment, RecordAction action) {
        // Set before stop, so the completion observer takes the end-beep branch when it receives
        // the path.
        fragment.completed.set(true);
        action.stop();
        fragment.getMicrophoneView().setEnabled(false);
    }

    static void onMicrophoneClicked(AudioRecordFragment fragment, RecordAction action, DurationLiveData countDown, View view) {
        // A manual stop leaves completed false, so the callback gets the path with no end beep;
        // this fragment is also detached from the countdown and the host progress bar goes back to
        // 0.
        action.stop();
        fragment.getMicrophoneView().setEnabled(false);
        if (countDown != null) {
            countDown.removeObservers(fragment);
        }
        fragment.host.getProgressBar().setProgress(0);
    }

    static void onRecordInterrupted(AudioRecordFragment fragment, RecordAction action, DurationLiveData countDown, long duration,
                                    String rawPath, String wavPath, ValueConsumer<String> callback, Boolean interrupted) {
        // A null value counts as not interrupted. On true, the old action and countdown lose this
        // fragment's observers before the beep-and-record sequence starts again with the same
        // duration, paths and callback.
        if (interrupted == null ? false : interrupted.booleanValue()) {
            action.clearObervers(fragment);
            countDown.removeObservers(fragment);
            Toast toast = Toast.makeText(fragment.getContext(), R.string.record_restarted, Toast.LENGTH_SHORT);
            // toasts are shown through the analytics agent
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
            fragment.startWithBeep(duration, rawPath, wavPath, callback);
        }
    }

    protected abstract void onViewReady();

    protected abstract VolumeViewModel getMicrophoneView();

}
