/*
 * Runs one speaking question as a sequence of stages: an optional preparing countdown, the sample
 * audio played the node's repeat number of times, a start beep, a timed recording, and finally a
 * result path stored on the node. The state field records the stage and is saved across
 * recreation. dispatchState resumes from it once onResume has passed through the record permission
 * helper. Both countdowns are RxJava intervals held in one composite that onPause clears. The
 * helper classes in this package call back into package-private members such as timeUp, playCount
 * and binding. One MediaPlayer field serves the sample and both beeps and is released before each
 * new use.
 */
package com.liulishuo.phoenix.ui.question.speaking;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.databinding.FragmentSpeakingBinding;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.lib.TimeUtils;
import com.liulishuo.phoenix.lib.media.recorder.AudioRecorder;
import com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel;
import com.liulishuo.phoenix.ui.question.AbstractQuizFragment;
import com.liulishuo.phoenix.ui.question.RecordPermissionHelper;
import com.liulishuo.phoenix.ui.question.UnitPracticePresenter;
import com.liulishuo.phoenix.ui.question.engine.SpeakingNode;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Question fragment for speaking questions.
 */
public class SpeakingFragment extends AbstractQuizFragment {

    /**
     * Stages of the question; only STATE_RUN_PLAYING is package-visible, because PreparedListener
     * sets it.
     */
    private static final int STATE_UNPREPARED = 0;
    private static final int STATE_PREPARING = 1;
    static final int STATE_RUN_PLAYING = 2;
    private static final int STATE_RUN_RECORDING = 3;

    // Data model fields.
    SpeakingNode speakingNode;
    /**
     * Current stage, written in onSaveInstanceState and read back in onCreateView.
     */
    int state = STATE_UNPREPARED;
    /**
     * Finished plays of the sample; RepeatCompletionListener increments it and compares it with
     * the node's repeat value, and restartPrepare zeroes it.
     */
    int playCount;
    /**
     * The delayed replay of the sample, kept so that onDestroyView can remove it.
     */
    final Runnable replay = PreparePlayerRunnable.create(this);

    /**
     * Filled by SpeakingFragmentMembersInjector; onPlaybackFinished checks it for null before use.
     */
    UnitPracticePresenter questionPresenter;

    /**
     * Also injected; supplies the temporary PCM path and the final WAV location for each
     * recording.
     */
    PathResolver storage;

    FragmentSpeakingBinding binding;

    /**
     * True only when the answering countdown has completed by itself; RecordResultRunnable reads
     * it to choose between playing the end beep and storing the result at once.
     */
    boolean timeUp;

    // Media playing and recording realted fields.
    private MediaPlayer mediaPlayer;
    /**
     * Created anew for each recording; releaseRecorder cancels it and clears the field.
     */
    private AudioRecorder recorder;
    private RecordPermissionHelper helper;

    /**
     * Kept apart from the composite so stopRecording can dispose just the answering countdown.
     */
    Disposable answerTimer;
    /**
     * clear in onPause disposes both countdowns and leaves the composite usable for the next
     * resume.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    public static SpeakingFragment newInstance(SpeakingNode node) {
        SpeakingFragment speakingFragment = new SpeakingFragment();
        Bundle args = new Bundle();
        // The node is read back in onCreate under the same key, so it survives recreation.
        args.putParcelable("speaking_node", node);
        speakingFragment.setArguments(args);
        return speakingFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        speakingNode = getArguments().getParcelable("speaking_node");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_speaking,
                container, false);
        binding.setSpeakingNode(speakingNode);
        binding.setVolumeViewModel(new VolumeViewModel());
        // The volume view doubles as the stop button and stays disabled until startRecording
        // enables it.
        binding.getVolumeView().setEnabled(false);
        binding.getVolumeView().setVolume(0);
        binding.getVolumeView().setOnClickListener(RecordButtonClickListener.create(this));

        // Without saved state the stage stays STATE_UNPREPARED from the field initializer.
        if (savedInstanceState != null) {
            state = savedInstanceState.getInt("state", STATE_UNPREPARED);
        }

        if (host != null) {
            host.setTitle(speakingNode.title);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clears the host's timer text and speaker animation before this question starts.
        host.getTimerView().reset();
        host.getSpeakerAnimation().stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // dispatchState runs only as the callback passed to the permission request, not directly
        // from onResume.
        helper.requestRecordPermission(StateRunnable.create(this));
    }

    final void dispatchState() {
        // A preparing countdown restarts from its full length, playback continues, and a recording
        // in progress is dropped and the whole question starts over.
        switch (state) {
            case STATE_UNPREPARED:
                startPrepare();
                break;
            case STATE_PREPARING:
                beginPrepareCountdown();
                break;
            case STATE_RUN_PLAYING:
                resumePlayback();
                break;
            case STATE_RUN_RECORDING:
                restartPrepare();
                break;
        }
    }

    private void restartPrepare() {
        // Zeroing playCount makes the sample play its full repeat count again.
        playCount = 0;
        startPrepare();
    }

    private void resumePlayback() {
        // After recreation the restored state can be playing while no player exists. This case
        // prepares the sample again.
        if (mediaPlayer == null) {
            Timber.e("resume audio playing with null player");
            preparePlayer();
        } else {
            // This resumes a player paused in onPause, since onStop keeps the player during
            // playback.
            mediaPlayer.start();
        }
    }

    private void beginPrepareCountdown() {
        state = STATE_PREPARING;
        startPrepareTimer();
    }

    private void startPrepareTimer() {
        // Each tick n maps to (n + 1) * 40 elapsed ms; takeUntil passes the first value beyond the
        // duration and completes. Example: with 10 seconds, the value 10040 at tick 250 is the
        // last, and PrepareDoneAction then plays the sample.
        Disposable disposable = Flowable.interval(40L, TimeUnit.MILLISECONDS)
                .map(PrepareTickMapper.getInstance())
                .takeUntil(PrepareTimeUpPredicate.create(this))
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .map(PrepareRemainingTimeMapper.create(this))
                .subscribe(PrepareProgressConsumer.create(this), PrepareErrorConsumer.getInstance(),
                        PrepareDoneAction.create(this));
        disposables.add(disposable);
    }

    @Override
    public void onPause() {
        // Disposing the countdowns keeps their callbacks from reaching the player or views after
        // pause, and a disposed countdown never runs its done action.
        disposables.clear();

        // Release recorder.
        releaseRecorder();

        // Only in the playing stage is the player paused here; in other stages it is left for
        // onStop.
        switch (state) {
            case STATE_RUN_PLAYING:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                break;
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        // A player in the playing stage is kept for resumePlayback. In any other stage it is
        // dropped, since dispatchState restarts those stages from their beginning.
        if (state != STATE_RUN_PLAYING && mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        releaseRecorder();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Release audio player.
        releasePlayer();
        // Frees the player that onStop kept during the playing stage.
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created on attach so it exists before onResume uses it; onDetach detaches it.
        helper = new RecordPermissionHelper(this, 1);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        helper.detach();
    }

    private void startPrepare() {
        // A preparing time of zero or less skips the countdown and goes straight to the sample.
        if (speakingNode.preparingSeconds <= 0) {
            playSample();
        } else {
            state = STATE_PREPARING;
            startPrepareTimer();
        }
    }

    final void playSample() {
        // Without a sample file the recording beep follows right away.
        if (speakingNode.audioFile != null) {
            // Has sample audio to play.
            preparePlayer();
        } else {
            // Start recording immediately.
            startRecordingBeep();
        }
    }

    /**
     * Any previous player, including one from an earlier play of the sample, is released first.
     * Preparation is asynchronous: PreparedListener sets the playing stage and starts only if the
     * fragment is resumed, and RepeatCompletionListener handles each finish.
     */
    final void preparePlayer() {
        releasePlayer();

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            Timber.d("audio path: %s", speakingNode.audioFile.getAbsolutePath());
            mediaPlayer.setDataSource(speakingNode.audioFile.getAbsolutePath());
            mediaPlayer.setOnPreparedListener(PreparedListener.create(this));
            mediaPlayer.setOnCompletionListener(RepeatCompletionListener.create(this));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Timber.e(e, "error set data source");
            // On a bad source the sample is skipped and recording starts.
            releasePlayer();
            startRecordingBeep();
        }
    }

    final void startRecordingBeep() {
        // The stage is set before the beep, so a recreation during the beep or the recording
        // restarts the question.
        state = STATE_RUN_RECORDING;
        playRecordingBeep();
    }

    private void playRecordingBeep() {
        releasePlayer();
        // MediaPlayer.create returns a prepared player, so start follows directly;
        // BeepCompletionListener then starts recording and the answering countdown.
        mediaPlayer = MediaPlayer.create(getContext(), R.raw.start_recording_beep);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(BeepCompletionListener.create(this));
        mediaPlayer.start();
    }

    final void startRecording() {
        // The timestamp gives repeated answers to the same question distinct files.
        String savingPath = createSavePath();
        Timber.d("savingPath: %s", savingPath);

        // Audio goes to a temporary PCM file and is converted into the WAV at savingPath;
        // RecordSavedCallback receives that path and VolumeListener drives the volume view.
        recorder = new AudioRecorder.Builder()
                .setLevelListener(VolumeListener.create(this))
                .addWavConsumer(
                        storage.getTempPath(".pcm"),
                        savingPath,
                        RecordSavedCallback.create(this))
                .build();

        recorder.startRecording();
        // Enabling the volume view lets a click end the recording early.
        binding.getVolumeView().setEnabled(true);
    }

    final void playEndBeep(final String resultPath) {
        // Reached only after a timeout; ResultPlayCompletionListener stores the path once this
        // beep completes.
        releasePlayer();
        mediaPlayer = MediaPlayer.create(getContext(), R.raw.beep_end_recording);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(ResultPlayCompletionListener
                .create(this, resultPath));
        mediaPlayer.start();
    }

    final void setRecordResult(String answerAudioPath) {
        Timber.d("record result path: %s", answerAudioPath);
        // The answer leaves this fragment as the path stored on the node.
        speakingNode.answerAudioPath = answerAudioPath;
        cancelActions();
    }

    private String createSavePath() {
        // Example: question id 42 at millisecond 1234 gives a file named qid42_1234.wav in the
        // record directory.
        return storage.getFileInDir("record",
                String.format(Locale.getDefault(), "qid%s_%s.wav",
                        speakingNode.questionId, System.currentTimeMillis()));
    }

    final void stopRecording() {
        // Disposing skips AnswerDoneAction, so timeUp stays false when the user stops early.
        if (answerTimer != null && !answerTimer.isDisposed()) {
            answerTimer.dispose();
        }

        binding.getVolumeView().setEnabled(false);
        // The recorder is null before the first recording and after releaseRecorder.
        if (recorder != null) {
            recorder.stopRecording();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.cancel();
            // Clearing the field makes a later stopRecording skip the recorder.
            recorder = null;
            // binding is null before onCreateView has run.
            if (binding != null && binding.getVolumeView() != null) {
                binding.getVolumeView().setEnabled(false);
            }
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onPlaybackFinished() {
        // The injected presenter may be null, and then nothing happens.
        if (questionPresenter != null) {
            questionPresenter.showNextQuestion();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the stage is saved; countdown progress and playCount are not, so dispatchState
        // restarts them.
        outState.putInt("state", state);
    }

    @Override
    public void onDestroyView() {
        // Dropping the click listener and the pending replay keeps callbacks from reaching a
        // fragment whose view is gone.
        binding.getVolumeView().setOnClickListener(null);
        binding.getRoot().removeCallbacks(replay);

        super.onDestroyView();
    }

    void updateProgress(long current, long total, int format) {
        if (host != null) {
            ProgressBar progressBar = host.getProgressBar();
            // current is the remaining time, so the bar shrinks. Example: max 100, current 15000
            // and total 60000 give 25. The product is a long, so it does not overflow int before
            // the division.
            progressBar.setProgress((int) (progressBar.getMax() * current / total));

            // Only whole seconds are passed: 14999 ms shows as 14.
            host.getTimerView()
                    .setText(getString(format,
                            TimeUtils.formatDuration(current / 1000)));
        }
    }
}
