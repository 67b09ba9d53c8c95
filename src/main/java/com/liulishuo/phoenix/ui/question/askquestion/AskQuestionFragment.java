/*
 * Runs one ask-question item: it drives an AudioAction built from the node's guide audio path,
 * counts down the preparing time, then records the answer after a beep and stores the saved path
 * back on the node. The node arrives as a Parcelable argument and is bound to the layout. The
 * audio flow starts only once the view is ready, and it follows the integer states the action
 * emits. Recording goes through the AudioRecordFragment base, using a temporary PCM path and a
 * final WAV path from PathResolver. When the base reports that playback has finished, the
 * presenter moves on to the next question.
 */
package com.liulishuo.phoenix.ui.question.askquestion;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.phoenix.databinding.FragmentAskQuestionBinding;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.lib.ValueConsumer;
import com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel;
import com.liulishuo.phoenix.ui.question.AudioRecordFragment;
import com.liulishuo.phoenix.ui.question.UnitPracticePresenter;
import com.liulishuo.phoenix.ui.question.action.AudioAction;

import java.util.Locale;

import javax.inject.Inject;

public class AskQuestionFragment extends AudioRecordFragment {

    @Inject
    UnitPracticePresenter presenter;
    @Inject
    PathResolver fileManager;

    private FragmentAskQuestionBinding binding;
    AskQuestionNode node;
    private boolean started;

    /**
     * This is the way to build the fragment with its data, because onCreate reads the node back
     * from the "arg_ask_question" argument. A fragment made with the bare constructor has no
     * arguments to read.
     */
    public static AskQuestionFragment newInstance(AskQuestionNode node) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_ask_question", node);
        AskQuestionFragment fragment = new AskQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public AskQuestionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        node = getArguments().getParcelable("arg_ask_question");
    }

    @Override
    protected void onPlaybackFinished() {
        // This is a base-class hook: once playback is reported finished, the presenter advances
        // the practice to the next question.
        presenter.showNextQuestion();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentAskQuestionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh VolumeViewModel is created for each view, and getMicrophoneView hands this same
        // instance to the base class.
        binding.setMicrophone(new VolumeViewModel());
        binding.setAskQuestion(node);
    }

    @Override
    protected void onViewReady() {
        // The flag keeps the audio flow from being observed again when the view becomes ready a
        // second time, which would register another observer and could start a second countdown.
        if (!started) {
            started = true;
            observeAudioAction();
        }
    }

    @Override
    protected VolumeViewModel getMicrophoneView() {
        return binding.getMicrophone();
    }

    @Override
    public void onDestroyView() {
        binding.getMicrophone()
                .setOnClickListener(null);
        super.onDestroyView();
    }

    private void observeAudioAction() {
        // Both init and observe use this fragment's lifecycle, so the action's lifetime follows
        // the fragment.
        AudioAction action = new AudioAction(node.guideAudioPath);
        action.init(getLifecycle());
        action.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer what) {
                // A null state is mapped to 0, so the switch never unboxes null; values other than
                // 0, 1 and 2 fall through to the empty default and are ignored.
                switch (what == null ? 0 : what) {
                    case 0:
                        host.getAudioIndicator().stop();
                        break;
                    case 1:
                        host.getAudioIndicator().start();
                        break;
                    case 2:
                        // count down the preparing time, then record the answer
                        startPrepareCountDown(node.preparingSeconds, new Runnable() {
                            @Override
                            public void run() {
                                startRecording();
                            }
                        });
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Records for answeringSeconds after a beep into a temporary PCM file, with
     * createAnswerFileName giving the final path. The callback stores the path it receives on the
     * node and then cancels the pending actions.
     */
    final void startRecording() {
        startWithBeep(node.answeringSeconds,
                fileManager.getTempPath(".pcm"),
                createAnswerFileName(),
                new ValueConsumer() {
                    @Override
                    public void accept(Object audioPath) {
                        node.answerAudioPath = (String) audioPath;
                        cancelActions();
                    }
                });
    }

    /**
     * Builds the name in the "record" directory from the question id and the current millis, so
     * question 12 gives qid12_<millis>.wav. Answers recorded at different moments therefore get
     * different names.
     */
    private String createAnswerFileName() {
        return fileManager.getFileInDir("record",
                String.format(Locale.getDefault(), "qid%s_%s.wav", node.questionId,
                        System.currentTimeMillis()));
    }
}
