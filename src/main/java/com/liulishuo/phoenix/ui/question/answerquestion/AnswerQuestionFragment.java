/*
 * Runs one answer-question exercise as a chain of audio steps: an optional intro clip, a read
 * countdown, the prompt played `repeat` times with beeps between, then for each sentence its
 * question audio played `repeat` times, a start beep, and a timed recording. Each step starts the
 * next from a MediaPlayer completion callback, a prepare callback or an Rx timer completion, so
 * only one player or timer drives the flow at a time. The integer `state` records the current
 * step, and together with the counters and recorded paths it is saved across recreation. onResume
 * asks for record permission and then runState re-enters the step held in `state`.
 */
package com.liulishuo.phoenix.ui.question.answerquestion;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.databinding.FragmentAnswerQuestionBinding;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.lib.TimeUtils;
import com.liulishuo.phoenix.lib.media.recorder.AudioRecorder;
import com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel;
import com.liulishuo.phoenix.ui.question.AbstractQuizFragment;
import com.liulishuo.phoenix.ui.question.RecordPermissionHelper;
import com.liulishuo.phoenix.ui.question.UnitPracticePresenter;
import com.liulishuo.phoenix.ui.question.engine.SentenceGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class AnswerQuestionFragment extends AbstractQuizFragment {
    /**
     * The node travels as a Parcelable argument under "answer_question_node", which onCreate reads
     * back, so the fragment can be rebuilt without this factory's caller.
     */
    public static AnswerQuestionFragment newInstance(SentenceGroup questionNode) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("answer_question_node", questionNode);
        AnswerQuestionFragment fragment = new AnswerQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    SentenceGroup questionNode;
    FragmentAnswerQuestionBinding binding;

    /**
     * Step marker read by runState: 0 intro or countdown start, 1 countdown, 2 prompt playing, 3
     * question playing, 4 recording beep and recording; 2 and 3 are set only once the player is
     * prepared.
     */
    int state = 0;
    private MediaPlayer mediaPlayer;

    /**
     * Counts plays of the current sentence's audio; reset to 0 when its recording starts.
     */
    int questionRepeatCount;
    /**
     * Counts plays of the prompt audio; no shown path resets it, so after a restore the prompt
     * continues from the saved count.
     */
    int dialogRepeatCount;
    /**
     * Index into questionNode.sentences of the sentence being asked or recorded; it advances only
     * when a recording's WAV path is delivered.
     */
    int questionIndex;
    /**
     * Set when the answer timer runs out, so the WAV callback plays the end beep before moving on;
     * a microphone tap leaves it false and skips that beep.
     */
    boolean timeUp;
    private ArrayList<String> answerWavFilePaths;

    /**
     * Kept apart from `disposables` so stopRecording can end just the answer timer.
     */
    Disposable recordTimer;
    CompositeDisposable disposables = new CompositeDisposable();

    AudioRecorder recorder;

    UnitPracticePresenter callback;
    PathResolver fileManager;
    private RecordPermissionHelper audioHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionNode = getArguments().getParcelable("answer_question_node");
        // Restoring these lets runState resume at the saved step instead of restarting the
        // exercise.
        if (savedInstanceState != null) {
            state = savedInstanceState.getInt("state", 0);
            dialogRepeatCount = savedInstanceState.getInt("dialog_repeated", 0);
            questionRepeatCount = savedInstanceState.getInt("question_repeated", 0);
            questionIndex = savedInstanceState.getInt("question_index", 0);
            answerWavFilePaths = savedInstanceState.getStringArrayList("answer_wav_file_path");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_answer_question, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        binding.setSentences(formatAllItems(questionNode.sentences));
        binding.setMicrophone(new VolumeViewModel());
        binding.getMicrophone().setEnabled(false);
        binding.getMicrophone().setVolume(0);
        // Tapping the microphone ends the current answer early; it is only enabled while a
        // recording runs.
        binding.getMicrophone().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {  VdsAgent.onClick(this,view);
                stopRecording();
            }
        });

        if (host != null) {
            host.setQuizTitle(questionNode.title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first, re-enters the flow only after permission is handled,
        // so recording never starts without it.
        this.audioHelper.requestRecordPermission(() -> this.runState());
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // Clearing stops any countdown or answer timer; onResume then restarts that step from its
        // full duration.
        disposables.clear();
        releaseRecorder();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.audioHelper = new RecordPermissionHelper(this, 1);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.audioHelper.detach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("state", state);
        outState.putInt("question_index", questionIndex);
        outState.putInt("question_repeated", questionRepeatCount);
        outState.putInt("dialog_repeated", dialogRepeatCount);
        // A null list is stored when nothing was recorded yet, and onCreate restores it as null,
        // which addAnswerFile handles.
        outState.putStringArrayList("answer_wav_file_path", answerWavFilePaths);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // The recorder is cancelled, not stopped, and the field cleared so stopRecording won't
            // stop a cancelled recorder later.
            recorder.cancel();
            recorder = null;
            if (binding != null && binding.getMicrophone() != null) {
                binding.getMicrophone().setEnabled(false);
            }
        }
    }

    /**
     * State 3 replays the current sentence without resetting questionRepeatCount; state 4 restarts
     * the beep and a new recording for the same sentence.
     */
    final void runState() {
        switch (state) {
            case 0:
                startHintPlayback();
                break;
            case 1:
                resumeCountdown();
                break;
            case 2:
                resumeHintPlayback();
                break;
            case 3:
                playQuestion();
                break;
            case 4:
                startRecordingBeep();
                break;
            default:
                break;
        }
    }

    private void startHintPlayback() {
        if (questionNode.audio != null) {
            playIntroAudio();
        } else {
            startCountdown();
        }
    }

    private void resumeCountdown() {
        startCountdown();
    }

    private void resumeHintPlayback() {
        // The player survives onStop in state 2, but onDestroyView releases it, so a rebuilt view
        // comes back with a null player and the prompt restarts.
        if (mediaPlayer == null) {
            Timber.e("resume audio playing with null player");
            playPromptAudio();
        } else {
            mediaPlayer.start();
        }
    }

    private void playIntroAudio() {
        releaseMediaPlayer();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            Timber.d("audio path: %s", questionNode.audio);
            mediaPlayer.setDataSource(questionNode.audio);
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                host.getStatusBar().showAudioPlaying();
                host.getAudioIndicator().start();
            });
            // On completion the listener stops the indicator and calls startCountdown, through
            // onPlaybackCompleted below.
            mediaPlayer.setOnCompletionListener(PlayCompletionListener.create(this));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Timber.e(e, "error set data source when play hint audio");
            // A missing or unreadable intro is skipped and the countdown starts directly.
            releaseMediaPlayer();
            startCountdown();
        }
    }

    final void startCountdown() {
        state = 1;
        // A zero or negative countdown skips the timer and plays the prompt at once.
        if (questionNode.countdown <= 0) {
            playPromptAudio();
        } else {
            // Each 40 ms tick n is turned into elapsed ms (n+1)*40; with countdown 3 the stream
            // completes after the first elapsed value above 3000, which is 3040 on the 76th tick,
            // and then the prompt plays.
            Disposable timer = Flowable.interval(40L, TimeUnit.MILLISECONDS)
                    .map(LongMapper.getInstance())
                    .takeUntil(LongPredicate.create(this))
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(TimerMapper.create(this))
                    .subscribe(ProgressConsumer.create(this),
                            ErrorConsumer.instance(),
                            () -> playPromptAudio());
            disposables.add(timer);
        }
    }

    final void playPromptAudio() {
        releaseMediaPlayer();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            Timber.d("audio path: %s", questionNode.audioPath);
            mediaPlayer.setDataSource(questionNode.audioPath);
            mediaPlayer.setOnPreparedListener(mp -> {
                state = 2;
                mp.start();
                host.getStatusBar().showAudioPlaying();
                host.getAudioIndicator().start();
            });
            mediaPlayer.setOnCompletionListener(m -> {
                host.getAudioIndicator().stop();

                // With repeat 2: first completion makes the count 1, below 2, so a beep and a
                // replay follow; the second makes it 2 and moves on to the first sentence.
                if (++dialogRepeatCount < questionNode.repeat) {
                    playBeep();
                } else {
                    playQuestion();
                }
            });

            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Timber.e(e, "error set data source when play hint audio");
            releaseMediaPlayer();
            // If the prompt can't be loaded the flow skips to the questions.
            playQuestion();
        }
    }

    final void playBeep() {
        releaseMediaPlayer();

        // MediaPlayer.create returns an already prepared player, so start can follow directly
        // without a prepare callback.
        mediaPlayer = MediaPlayer.create(getContext(), R.raw.beep);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(mp -> playPromptAudio());
        mediaPlayer.start();
    }

    final void startRecordingBeep() {
        // State 4 is set before the beep so a pause during it restarts the beep on resume.
        state = 4;
        timeUp = false;
        questionRepeatCount = 0;
        releaseMediaPlayer();
        mediaPlayer = MediaPlayer.create(getContext(), R.raw.start_recording_beep);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The recorder and answer timer only start once the beep has finished, so the beep is not
        // recorded.
        mediaPlayer.setOnCompletionListener(mp -> {
            String fileName = buildRecordFileName();
            recorder = new AudioRecorder.Builder()
                    .setLevelListener(volume -> binding.getMicrophone().setVolume(volume))
                    .addWavConsumer(fileManager.getTempPath(".pcm"), fileName, path -> {
                        addAnswerFile(path);
                        questionIndex++;
                        if (timeUp) {
                            playEndBeep();
                        } else {
                            playQuestion();
                        }
                    })
                    .build();
            recorder.startRecording();

            binding.getMicrophone().setEnabled(true);
            // Same 40 ms scheme as the countdown, with answeringTime seconds as the limit; the
            // timer reads questionIndex, so it must not change until the WAV callback fires.
            recordTimer = Flowable.interval(40L, TimeUnit.MILLISECONDS)
                    .map((Long x) -> (x + 1) * 40)
                    .takeUntil((Long time) -> time > questionNode.sentences.get(questionIndex).answeringTime * 1000)
                    .map((Long time) -> questionNode.sentences.get(questionIndex).answeringTime * 1000 - time)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(time -> {
                                updateProgress(time,
                                        questionNode.sentences.get(questionIndex).answeringTime * 1000,
                                        R.string.format_timer_answer);
                            },
                            e -> Timber.e(e, "error answering"),
                            () -> {
                                // Marked before stopping so the WAV callback sees the timeout and
                                // plays the end beep.
                                timeUp = true;
                                stopRecording();
                            });
            disposables.add(recordTimer);
        });
        mediaPlayer.start();
    }

    final void playEndBeep() {
        releaseMediaPlayer();
        mediaPlayer = MediaPlayer.create(getContext(), R.raw.beep_end_recording);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(mp -> playQuestion());
        mediaPlayer.start();
    }

    final void addAnswerFile(String path) {
        if (answerWavFilePaths == null) {
            answerWavFilePaths = new ArrayList<>();
        }
        answerWavFilePaths.add(path);
    }

    final void playQuestion() {
        // Once every sentence has been recorded, questionIndex equals the list size and the
        // exercise ends.
        if (questionIndex < questionNode.sentences.size()) {
            releaseMediaPlayer();
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                Timber.d("audio path: %s", questionNode.sentences.get(questionIndex).audioPath);
                mediaPlayer.setDataSource(questionNode.sentences.get(questionIndex).audioPath);
                mediaPlayer.setOnPreparedListener(mp -> {
                    state = 3;
                    mp.start();
                    host.getStatusBar().showAudioPlaying();
                    host.getAudioIndicator().start();

                    // During a question only the current sentence is shown, replacing the full
                    // list set in onViewCreated.
                    binding.setSentences(formatItemList(questionNode.sentences.get(questionIndex)));
                });
                mediaPlayer.setOnCompletionListener(mp -> {
                    host.getAudioIndicator().stop();
                    // Same repeat rule as the prompt; the count is reset in startRecordingBeep for
                    // the next sentence.
                    if (++questionRepeatCount < questionNode.repeat) {
                        playQuestionBeep();
                    } else {
                        startRecordingBeep();
                    }
                });
                mediaPlayer.prepareAsync();

                ProgressBar progressBar = host.getProgressBar();
                // The bar is filled while the question plays, before the answer timer starts
                // draining it.
                progressBar.setProgress(progressBar.getMax());
            } catch (IOException e) {
                Timber.e(e, "error set data source when play question audio");
                releaseMediaPlayer();
                // An unreadable question file still gets a recording, so each sentence keeps an
                // answer slot.
                startRecordingBeep();
            }
        } else {
            finishAnswer();
        }
    }

    final void playQuestionBeep() {
        releaseMediaPlayer();

        mediaPlayer = MediaPlayer.create(getContext(), R.raw.beep);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(mp -> playQuestion());
        mediaPlayer.start();
    }

    private void finishAnswer() {
        Timber.d("record result path: %s",
                questionNode.answerTexts != null ? questionNode.answerTexts : null);
        cancelActions();
    }

    final void stopRecording() {
        // Checked so a timer that already completed or was cleared is not disposed twice.
        if (recordTimer != null && !recordTimer.isDisposed()) {
            recordTimer.dispose();
        }

        binding.getMicrophone().setEnabled(false);
        if (recorder != null) {
            // Stopping, unlike cancelling, leads the recorder to deliver the WAV path to the
            // consumer set in startRecordingBeep.
            recorder.stopRecording();
        }
    }

    @Override
    protected void onPlaybackFinished() {
        // Hands the recorded file paths to the node before asking the presenter for the next
        // question; does nothing further when no callback is set.
        questionNode.answerTexts = answerWavFilePaths;
        if (callback != null) {
            callback.showNextQuestion();
        }
    }

    @Override
    public void onStop() {
        // while the prompt audio is playing (state 2) the player is kept so runState can resume it
        if (state != 2 && mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        releaseRecorder();
        super.onStop();
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // The field is cleared so no later call touches the released player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    final String buildRecordFileName() {
        // Builds "qid<id>_<millis>.wav" in the "record" directory; the timestamp keeps
        // re-recordings of the same sentence apart.
        return fileManager.getFileInDir("record",
                String.format(Locale.getDefault(), "qid%s_%s.wav", questionNode.sentences.get(questionIndex).id, System.currentTimeMillis()));
    }

    private List<String> formatAllItems(ArrayList<SentenceGroup.Sentence> items) {
        List<String> list = new ArrayList<>();
        for (SentenceGroup.Sentence sentence : items) {
            list.add(formatItem(sentence));
        }
        return list;
    }

    private List<String> formatItemList(SentenceGroup.Sentence sentence) {
        List<String> list = new ArrayList<>();
        list.add(formatItem(sentence));
        return list;
    }

    private String formatItem(SentenceGroup.Sentence sentence) {
        // A sentence numbered 3 with text "Hello" becomes "3. Hello".
        return sentence.number + ". " + sentence.text;
    }

    private void updateProgress(long current, long total, int stringResId) {
        if (host != null) {
            ProgressBar progressBar = host.getProgressBar();
            // The multiplication happens in long before the int cast; e.g. max 100, current 1500,
            // total 3000 gives 50, and the text shows 1500 / 1000 = 1 second.
            progressBar.setProgress((int) (progressBar.getMax() * current / total));
            host.getStatusBar().setTimerText(getString(stringResId, TimeUtils.formatDuration(current / 1000)));
        }
    }

    // The steps of the read countdown and of the intro audio's end, under the names that the
    // helper classes of this package (LongMapper, LongPredicate, TimerMapper, ProgressConsumer,
    // ErrorConsumer, PlayCompletionListener) call.
    static Long toDuration(Long x) {
        return (x + 1) * 40;
    }

    static boolean isCountdownOver(AnswerQuestionFragment fragment, Long time) {
        // 1000L makes the product a long; countdown is in seconds and time in milliseconds.
        return time > fragment.questionNode.countdown * 1000L;
    }

    static Long toRemainingMillis(AnswerQuestionFragment fragment, Long time) {
        return fragment.questionNode.countdown * 1000L - time;
    }

    static void showCountdownProgress(AnswerQuestionFragment fragment, Long time) {
        fragment.updateProgress(time, 1000L * fragment.questionNode.countdown,
                R.string.format_timer_read_question);
    }

    static void logCountdownError(Throwable e) {
        Timber.e(e, "error count down");
    }

    static void onPlaybackCompleted(AnswerQuestionFragment fragment, MediaPlayer mediaPlayer) {
        // The finished player is ignored; startCountdown sets state 1 and takes over the flow.
        fragment.host.getAudioIndicator().stop();
        fragment.startCountdown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after onStop, so this also frees a player that onStop kept for the prompt in state
        // 2.
        releaseMediaPlayer();
    }
}
