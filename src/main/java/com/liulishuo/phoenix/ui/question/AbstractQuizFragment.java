/*
 * Gives each quiz page countdowns, audio playback and a record-state observer, all working against
 * the QuizHost activity the page is attached to. Countdowns and audio actions are bound to the
 * fragment's own LifecycleRegistry through init and observe. Their callbacks come back into the
 * static handlers here, which update the host's answer state, progress bar and loading animation
 * before running the caller's onFinish. host is set in onAttach and cleared in onDetach, so these
 * callbacks are meant to run while attached. Subclasses supply onPlaybackFinished, reached when
 * the action manager reports true.
 */
package com.liulishuo.phoenix.ui.question;

import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.TimeUtils;
import com.liulishuo.phoenix.ui.question.action.ActionManager;
import com.liulishuo.phoenix.ui.question.action.AudioAction;
import com.liulishuo.phoenix.ui.question.action.DurationLiveData;

import timber.log.Timber;

@Instrumented
public abstract class AbstractQuizFragment extends Fragment implements LifecycleRegistryOwner {

    /**
     * Created with the fragment and observed from onCreate; hasPendingAction and cancelActions
     * only ask it and keep no state of their own.
     */
    private final ActionManager actionManager = new ActionManager();
    public QuizHost host;
    /**
     * Returned by getLifecycle, so every init and observe call below binds to this registry.
     */
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    /**
     * Called when the action manager emits {@code true}.
     */
    protected abstract void onPlaybackFinished();

    public boolean hasPendingAction() {
        return actionManager.hasPendingAction();
    }

    public void cancelActions() {
        actionManager.cancelAll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per onCreate, with this fragment as the lifecycle owner.
        actionManager.observe(this, RecordStateObserver.create(this));
    }

    /**
     * Receives the action manager's value. Only a non-null true triggers onPlaybackFinished. Both
     * false and null are ignored.
     */
    final void setRecording(Boolean done) {
        if (done != null && done) {
            onPlaybackFinished();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes attaching to a context that is not a QuizHost fail with
        // ClassCastException; every host use below depends on this field.
        host = (QuizHost) context;
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach; showTimeLeft checks host for null, while the static
        // handlers read it directly and so are meant to run while attached.
        host = null;
        super.onDetach();
    }

    /**
     * Prepare, read and answer countdowns differ only in the format string shown next to the time
     * left.
     */
    public DurationLiveData startPrepareCountDown(long duration, Runnable onFinish) {
        return startCountDown(duration, R.string.format_timer_prepare, onFinish);
    }

    public DurationLiveData startReadCountDown(long duration, Runnable onFinish) {
        return startCountDown(duration, R.string.format_timer_read_question, onFinish);
    }

    protected DurationLiveData startAnswerCountDown(long duration, Runnable onFinish) {
        return startCountDown(duration, R.string.format_timer_answer, onFinish);
    }

    /**
     * Returns null, not a live data, when duration is zero or negative: onFinish then runs at once
     * on the caller's thread before this returns, so callers must allow both outcomes.
     */
    protected DurationLiveData startCountDown(long duration, int displayResId, Runnable onFinish) {
        if (duration <= 0) {
            Timber.d("count down is 0, skipped");
            onFinish.run();
            return null;
        }
        DurationLiveData durationLiveData = new DurationLiveData(duration);
        // init binds the countdown to this fragment's registry before anything observes it.
        durationLiveData.init(getLifecycle());
        // Each progress value goes to handleProgress with the same onFinish, live data, format and
        // duration.
        durationLiveData.observe(this,
                ProgressObserver.create(this, onFinish, durationLiveData, displayResId, duration));
        return durationLiveData;
    }

    static void handleProgress(AbstractQuizFragment fragment, Runnable onFinish,
                               DurationLiveData durationLiveData, int displayResId, long duration,
                               Double value) {
        // A null value counts as no progress, so the full duration is shown.
        double progress;
        if (value == null) {
            progress = 0.0;
        } else {
            progress = value;
        }
        // At 1.0 or above the countdown ends: startRecording is called on the answer state, the
        // animation stops, onFinish runs, and only then are the observers removed so no later
        // value runs onFinish again.
        if (progress >= 1.0) {
            fragment.host.getAnswerState().startRecording();
            fragment.host.getLoadingAnimation().stop();
            onFinish.run();
            durationLiveData.removeObservers(fragment);
        } else {
            // The duration is in seconds: 30 at progress 0.25 shows 00:22 remaining, and with a
            // max of 100 the bar is set to 75, so the bar counts down.
            fragment.showTimeLeft(displayResId, (long) (duration * (1.0 - progress)));
            int max = fragment.host.getProgressBar().getMax();
            fragment.host.getProgressBar().setProgress((int) ((1.0 - progress) * max));
        }
    }

    /**
     * TextUtils.isEmpty is true for null as well as an empty string, so a missing path also
     * finishes at once without playing.
     */
    public void playAudio(String audioPath, Runnable onFinish) {
        if (TextUtils.isEmpty(audioPath)) {
            Timber.e("play audio with empty audio path, skipped");
            onFinish.run();
        } else {
            AudioAction autoPlayBackAction = new AudioAction(audioPath);
            autoPlayBackAction.init(getLifecycle());
            // Three callbacks: begin starts the loading animation, end stops it, and post stops it
            // and runs onFinish; only post calls onFinish.
            autoPlayBackAction.observe(this, EndRunnable.create(this), BeginRunnable.create(this),
                    PostRunnable.create(this, onFinish));
        }
    }

    /**
     * Playback stopped.
     */
    static void onEnd(AbstractQuizFragment fragment) {
        // Stops the animation like onPost but never runs onFinish.
        fragment.host.getAnswerState().startRecording();
        fragment.host.getLoadingAnimation().stop();
    }

    /**
     * Playback started.
     */
    static void onBegin(AbstractQuizFragment fragment) {
        // Starts the animation that onEnd and onPost stop.
        fragment.host.getAnswerState().startRecording();
        fragment.host.getLoadingAnimation().start();
    }

    /**
     * Playback completed.
     */
    static void onPost(AbstractQuizFragment fragment, Runnable onFinish) {
        fragment.host.getLoadingAnimation().stop();
        // onFinish runs only after the animation has stopped.
        onFinish.run();
    }

    /**
     * remain is formatted by TimeUtils.formatDuration and put into the given format string;
     * nothing is shown while detached.
     */
    final void showTimeLeft(int displayResource, long remain) {
        if (host != null) {
            host.getAnswerState().setText(getString(displayResource, TimeUtils.formatDuration(remain)));
        }
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Each of these overrides calls super and then passes the event to VdsAgent; the fragment's
     * own behaviour is the super call.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

}
