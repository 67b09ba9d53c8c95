/*
 * Runs a selection-record question: guide audio, a reading countdown, the content audio
 * node.repeat times, then each question's audio node.repeat times followed by a recording of the
 * answer. Each step gives playAudio, startReadCountDown, a beep RawAudioAction or startWithBeep a
 * small task that calls back into playContentRepeat, playQuestion or advanceQuestion, so the
 * sequence is a chain of callbacks. playCount and questionPlayCount carry repeat progress between
 * callbacks; the adapter tracks the current question, and a null from nextQuestion ends the chain
 * with cancelActions.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.databinding.FragmentSelectionRecordBinding;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.lib.widget.LastItemOffsetDecoration;
import com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel;
import com.liulishuo.phoenix.ui.question.AudioRecordFragment;
import com.liulishuo.phoenix.ui.question.UnitPracticePresenter;
import com.liulishuo.phoenix.ui.question.action.RawAudioAction;

import java.util.Locale;

import timber.log.Timber;

public class SelectionRecordFragment extends AudioRecordFragment {
    private FragmentSelectionRecordBinding binding;
    private SelectionRecordAdapter adapter;

    /**
     * Neither field is assigned in this class; both must be set before onPlaybackFinished or
     * recordAnswer runs.
     */
    UnitPracticePresenter presenter;
    PathResolver fileStore;

    public static SelectionRecordFragment newInstance(SelectionRecordNode node) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("param_node", node);
        SelectionRecordFragment instance = new SelectionRecordFragment();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Package-visible so the task classes can read its audio paths, preparingTime and repeat.
     */
    SelectionRecordNode node;
    int questionPlayCount;
    private boolean started;
    private int playCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the node under the key newInstance stores it with; without those arguments
        // getArguments returns null.
        node = getArguments().getParcelable("param_node");
        if (host != null) host.setTitle(getString(R.string.selection_record));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSelectionRecordBinding.inflate(inflater, container, false);
        binding.setRecord(new VolumeViewModel());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.questionList.setLayoutManager(new LinearLayoutManager(getContext()));
        float offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
        LastItemOffsetDecoration decoration = new LastItemOffsetDecoration(getContext(), LinearLayoutManager.VERTICAL, (int) offset);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_70dp));
        binding.questionList.addItemDecoration(decoration);
        adapter = new SelectionRecordAdapter();
        adapter.setQuestions(node.questions);
        binding.questionList.setAdapter(adapter);
    }

    @Override
    protected void onViewReady() {
        // Keeps the playback chain from starting twice if onViewReady is called again.
        if (!started) {
            started = true;
            startPlayback();
        }
    }

    private void startPlayback() {
        playAudio(node.guideAudioPath, ContentPlayTask.create(this));
    }

    @Override
    protected VolumeViewModel getMicrophoneView() {
        return binding.getRecord();
    }

    final void playContentRepeat() {
        // Example with repeat 2: playCount 0 plays the content and becomes 1; ReplayContentTask
        // returns, 1 > 0 so a beep plays and PromptPlayTask replays the content, count 2;
        // ContentRepeatTask returns, 2 >= 2, so the first question starts.
        if (playCount >= node.repeat) {
            advanceQuestion();
        } else {
            if (playCount > 0) {
                RawAudioAction action = new RawAudioAction(getContext(), R.raw.beep);
                action.init(getLifecycle());
                action.observe(this, StopRecordingTask.create(this), StartRecordingTask.create(this), PromptPlayTask.create(this));
            } else {
                playAudio(node.contentAudioPath, ReplayContentTask.create(this));
            }
            playCount++;
            Timber.d("played content %d/%d times", playCount, node.repeat);
        }
    }

    final void advanceQuestion() {
        SelectionRecordQuestion next = adapter.nextQuestion();
        if (next != null) {
            // ResetQuestionTask is posted on the layout manager's next animation frame instead of
            // being run directly.
            binding.questionList.getLayoutManager().postOnAnimation(ResetQuestionTask.create(this, next));
        } else {
            cancelActions();
        }
    }

    final void playQuestion(SelectionRecordQuestion question) {
        // Same pattern as playContentRepeat: the first play has no beep, later ones follow a beep,
        // and once the count reaches node.repeat the answer is recorded instead.
        if (questionPlayCount >= node.repeat) {
            recordAnswer(question);
        } else {
            if (questionPlayCount > 0) {
                RawAudioAction action = new RawAudioAction(getContext(), R.raw.beep);
                action.init(getLifecycle());
                action.observe(this, StopPlaybackTask.create(this), StartPlaybackTask.create(this), QuestionAudioTask.create(this, question));
            } else {
                playAudio(question.questionAudioPath, QuestionPlayTask.create(this, question));
            }
            questionPlayCount++;
            Timber.d("played question %d/%d times", questionPlayCount, node.repeat);
        }
    }

    private void recordAnswer(SelectionRecordQuestion question) {
        startWithBeep(question.answeringTime, fileStore.getTempPath(".pcm"), buildRecordFileName(question.questionId), RecordFinishedCallback.create(this, question));
    }

    @Override
    protected void onPlaybackFinished() {
        presenter.showNextQuestion();
    }

    private String buildRecordFileName(int questionId) {
        // Example: question 12 gives qid12_ followed by the current milliseconds and .wav, inside
        // the record directory.
        return fileStore.getFileInDir("record", String.format(Locale.getDefault(), "qid%s_%s.wav", questionId, System.currentTimeMillis()));
    }
}
