/*
 * Runs a timed listening quiz, stepping through items supplied by a ListeningInstrumentation
 * engine loaded with the choice groups. An integer state tracks each item: 0 before the start, 1
 * while the progress bar counts down the preparing time, 2 while the audio plays, 3 while the bar
 * counts down the answering time, and 4 once the engine returns no item. Animator end listeners
 * and MediaPlayer callbacks chain the steps: playNextStep, playStep, onAudioPrepared, the
 * completion listener, startAnswerTimer, then playNextStep again. The state is saved across
 * recreation, and onResume runs the interrupted item again.
 */
package com.liulishuo.phoenix.ui.question.audioselection;

import android.animation.ObjectAnimator;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.databinding.FragmentAudioSelectionListBinding;
import com.liulishuo.phoenix.lib.widget.AnimatorListeners;
import com.liulishuo.phoenix.lib.widget.LastItemOffsetDecoration;
import com.liulishuo.phoenix.lib.widget.LinearLayoutManagerWithSmoothScroller;
import com.liulishuo.phoenix.ui.question.AbstractQuizFragment;
import com.liulishuo.phoenix.ui.question.UnitPracticePresenter;
import com.liulishuo.phoenix.ui.question.engine.ChoiceGroup;
import com.liulishuo.phoenix.ui.question.engine.ListeningInstrumentation;

import java.io.IOException;
import java.util.Arrays;

import timber.log.Timber;

public class AudioSelectionFragment extends AbstractQuizFragment {
    /**
     * Set by the member injector; it can still be null, which onPlaybackFinished checks for.
     */
    UnitPracticePresenter presenter;

    FragmentAudioSelectionListBinding binding;

    private ChoiceGroup[] selections;

    private final ListeningInstrumentation engine = new ListeningInstrumentation();

    /**
     * Saved under "state" in onSaveInstanceState and read back in onCreateView; onPause and
     * advance both branch on it.
     */
    int state = 0;

    MediaPlayer mediaPlayer;

    /**
     * Counts the plays of the current item's audio; playNextStep resets it to 0 and
     * CompletionListener increments it.
     */
    int repeatCount;

    private ObjectAnimator playbackAnimator;
    private ObjectAnimator answerAnimator;

    private AudioSelectionFragment.SelectionListener listener;

    public AudioSelectionFragment() {
    }

    public static AudioSelectionFragment newInstance(ChoiceGroup[] selectionGroups) {
        final AudioSelectionFragment fragment = new AudioSelectionFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelableArray("audio_selections", selectionGroups);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Parcelable[] parcelables = getArguments().getParcelableArray("audio_selections");
        // getParcelableArray returns Parcelable[], which cannot be cast to ChoiceGroup[], so the
        // elements are copied into a typed array; an element that is not a ChoiceGroup throws
        // ArrayStoreException.
        selections = parcelables == null ? null : Arrays.copyOf(parcelables, parcelables.length, ChoiceGroup[].class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The state is restored before the adapter is built, so advance in onResume takes the
        // resume branch instead of loading the engine again.
        if (savedInstanceState != null) {
            state = savedInstanceState.getInt("state", 0);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_audio_selection_list, container, false);

        binding.recyclerView.setHasFixedSize(true);

        final LinearLayoutManagerWithSmoothScroller layoutManager = new LinearLayoutManagerWithSmoothScroller(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);

        final DividerItemDecoration divider = new LastItemOffsetDecoration(getContext(), LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_divider));
        binding.recyclerView.addItemDecoration(divider);

        binding.recyclerView.setAdapter(new AudioSelectionAdapter(selections, listener));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // hasPendingAction comes from the base class; while it reports a pending action the quiz
        // does not advance here.
        if (!hasPendingAction()) {
            advance();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("state", state);
    }

    @Override
    public void onPause() {
        // Listeners are removed before cancel because cancelling an animator also fires its end
        // callback, which would otherwise start playback or move to the next item while the
        // fragment is paused. In state 2 the player is only paused; onResume then steps the engine
        // back and runs the item again through playNextStep.
        switch (state) {
            case 1:
                playbackAnimator.removeAllListeners();
                playbackAnimator.cancel();
                break;
            case 2:
                if (mediaPlayer.isPlaying()) mediaPlayer.pause();
                break;
            case 3:
                answerAnimator.removeAllListeners();
                answerAnimator.cancel();
                break;
            default:
                break;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    private void advance() {
        // On the first start the engine loads the groups; otherwise it steps back one item before
        // playNextStep calls next(). In state 4 the quiz is finished and nothing restarts.
        if (state == 0) {
            engine.load(selections);
        } else {
            if (state != 4) engine.previous();
        }
        if (state != 4) playNextStep();
    }

    final void playNextStep() {
        final ListeningInstrumentation.Item item = engine.next();
        // A null item ends the quiz: the player is freed, state becomes 4 and the base-class
        // actions are cancelled.
        if (item == null) {
            releasePlayer();
            state = 4;
            cancelActions();
            Timber.d("completed");
            return;
        } else {
            Timber.d(item.toString());
        }

        scrollToPosition(item.startIndexOfSelections);

        // Each item starts with zero plays, so its repeat limit is counted afresh.
        repeatCount = 0;

        state = 1;

        host.getTipView().showTip(getString(R.string.please_read_questions));

        final int max = host.getProgressBar().getMax();
        // The bar runs from its max down to 0 over the preparing seconds, so 10 seconds gives a
        // 10000 ms animation; when it ends, playStep runs for this item.
        playbackAnimator = ObjectAnimator
                .ofInt(host.getProgressBar(), "progress", max, 0)
                .setDuration(item.preparingSeconds * 1000);
        playbackAnimator.addListener(AnimatorListeners.createEndListener(PlayStepRunnable.create(this, item)));
        playbackAnimator.start();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // The player is reset before it is released, and setting the field to null makes later
            // calls from onDestroy or playStep do nothing.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    void playStep(ListeningInstrumentation.Item step) {
        // Any previous player is freed first, so only one MediaPlayer exists at a time, including
        // when the same item is replayed.
        releasePlayer();

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mediaPlayer.setDataSource(step.audio.getAbsolutePath());

            mediaPlayer.setOnPreparedListener(PreparedListener.create(this));
            mediaPlayer.setOnCompletionListener(CompletionListener.create(this, step));

            // Playback begins in onAudioPrepared. If an IOException occurs, a log entry is
            // written and the answer countdown starts directly.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Timber.e(e, "error audio path");
            startAnswerTimer(step);
        }
    }

    /**
     * Runs only after asynchronous preparation succeeds, so state 2 means the audio is actually
     * playing, which onPause relies on when it pauses the player.
     */
    void onAudioPrepared(MediaPlayer player) {
        mediaPlayer.start();

        state = 2;

        host.getTipView().hideTip();

        host.getPlayingIndicator().start();
    }

    final void startAnswerTimer(ListeningInstrumentation.Item step) {
        host.getTipView().showTip(getString(R.string.please_answer));

        host.getPlayingIndicator().stop();

        // Uses the same countdown as the preparing phase, but over the answering seconds; when it
        // ends, playNextStep moves to the next item.
        answerAnimator = ObjectAnimator
                .ofInt(host.getProgressBar(), "progress", host.getProgressBar().getMax(), 0)
                .setDuration(step.answeringSeconds * 1000);
        answerAnimator.addListener(AnimatorListeners.createEndListener(NextStepRunnable.create(this)));
        answerAnimator.start();

        state = 3;
    }

    private void scrollToPosition(int index) {
        binding.recyclerView.smoothScrollToPosition(index);
    }

    @Override
    protected void onPlaybackFinished() {
        if (presenter != null) {
            presenter.showNextQuestion();
        }
    }

    public interface SelectionListener {
    }
}
