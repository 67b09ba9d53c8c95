/*
 * Runs one rephrasing question on screen, first listing the node's lines as form rows. It then
 * drives a chain of steps: intro audio, a reading countdown, the prompt played node.repeat times
 * with a beep before each replay, a preparation countdown, and a recording that starts with a beep
 * and whose output path is stored on the node. Each step's completion is a small Runnable in this
 * package that calls the next package-private method here. started and playedCount are the only
 * progress state the fragment keeps.
 */
package com.liulishuo.phoenix.ui.question.rephrasing;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.databinding.FragmentRephrasingBinding;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel;
import com.liulishuo.phoenix.ui.question.AudioRecordFragment;
import com.liulishuo.phoenix.ui.question.UnitPracticePresenter;
import com.liulishuo.phoenix.ui.question.action.RawAudioAction;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class RephrasingFragment extends AudioRecordFragment {

  /**
   * Package-private so RephrasingFragmentMembersInjector can set it along with fileStore; both
   * stay null until injection runs.
   */
  UnitPracticePresenter presenter;
  PathResolver fileStore;

  private FragmentRephrasingBinding binding;

  /**
   * Set once the intro has been started, so a later onViewReady call does not restart the
   * sequence.
   */
  private boolean started;
  /**
   * Number of prompt plays begun so far, compared with node.repeat in playContent.
   */
  private int playedCount;

  /* package */ RephrasingNode node;

  /**
   * Create a new instance of this screen.
   *
   * @param node the node to show.
   * @return A new instance of rephrasing screen.
   */
  public static RephrasingFragment newInstance(RephrasingNode node) {
    RephrasingFragment fragment = new RephrasingFragment();
    Bundle args = new Bundle();
    args.putParcelable("param_node", node);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * If presenter was never injected, the end of playback does nothing.
   */
  @Override protected void onPlaybackFinished() {
    if (presenter != null) {
      presenter.showNextQuestion();
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rephrasing, container, false);
    return binding.getRoot();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    node = getArguments().getParcelable("param_node");
    // With no node in the arguments, binding and row building are skipped.
    if (node == null) {
      return;
    }

    binding.setPrompt(node);
    binding.setRecorder(new VolumeViewModel());

    List<String> lines = node.lines;
    if (lines != null) {
      for (int i = 0; i < lines.size(); i++) {
        TextView textView =
            (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.simple_form_item, binding.formContainer, false);
        // Padding is read before setBackgroundResource and restored after it, because applying a
        // background drawable can replace a view's padding with the drawable's own.
        int paddingLeft = textView.getPaddingLeft();
        int paddingRight = textView.getPaddingRight();
        int paddingTop = textView.getPaddingTop();
        int paddingBottom = textView.getPaddingBottom();
        if (i == 0) {
          textView.setBackgroundResource(R.drawable.bg_simple_form_top);
        } else {
          textView.setBackgroundResource(R.drawable.bg_simple_form_item);
        }
        textView.setText(lines.get(i));
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Inserts each row just before the container's last child, which keeps that child at the
        // end. With one existing child, row 0 goes to index 0 and row 1 to index 1, so the rows
        // stay in order.
        binding.formContainer.addView(textView, binding.formContainer.getChildCount() - 1);
      }

      // Resets the host's indicator and stops its timer before the question starts; this runs only
      // when lines is non-null.
      host.getIndicator().reset();
      host.getTimer().stop();
    }
  }

  private void playIntro() {
    playAudio(node.introAudioPath, StartPreparingRunnable.create(this));
  }

  /* package */ final void startPreparing() {
    startReadCountDown(node.readSeconds, PlayContentRunnable.create(this));
  }

  /**
   * Plays the prompt up to {@code node.repeat} times, with a beep before each replay,
   * then shows the record button.
   */
  /* package */ final void playContent() {
    // Example with repeat 2: the first call plays the prompt and the count becomes 1, the second
    // beeps and then replays it and the count becomes 2, and the third shows the record button.
    // With repeat 0 the first call goes straight to the record button.
    if (playedCount >= node.repeat) {
      showRecordButton();
    } else {
      if (playedCount > 0) {
        // The beep is tied to this fragment's lifecycle, and the timer-stop, timer-start and
        // prompt-play runnables are handed to the action as its callbacks.
        RawAudioAction audioAction = new RawAudioAction(getContext(), R.raw.beep);
        audioAction.init(getLifecycle());
        audioAction.observe(this, StopAudioRunnable.create(this), StartAudioRunnable.create(this),
            PlayPromptRunnable.create(this));
      } else {
        playAudio(node.promptAudioPath, ReplayContentRunnable.create(this));
      }
      // A play is counted when it is started, not when it finishes.
      playedCount++;
      Timber.d("played content %d/%d times", playedCount, node.repeat);
    }
  }

  private void showRecordButton() {
    binding.hintView.setVisibility(View.VISIBLE);
    // Makes the hint visible, then counts down prepareSeconds before recording begins.
    startPrepareCountDown(node.prepareSeconds, RecordAnswerRunnable.create(this));
  }

  /* package */ final void recordAnswer() {
    String audioPath = createAnswerFilePath();
    // Records into a temporary .pcm path and a final .wav path within answerSeconds;
    // SetAnswerPathCallback stores the value passed back as node.answerAudioPath.
    startWithBeep(node.answerSeconds, fileStore.getTempPath(".pcm"), audioPath,
        SetAnswerPathCallback.create(this));
  }

  @Override protected void onViewReady() {
    if (!started) {
      playIntro();
      started = true;
    }
  }

  @Override protected VolumeViewModel getMicrophoneView() {
    return binding.getRecorder();
  }

  private String createAnswerFilePath() {
    // questionId 12 and a current time of 1000 ms give "qid12_1000.wav" in the "record" directory,
    // so separate recordings of one question get different names unless they are made in the same
    // millisecond.
    return fileStore.getFileInDir("record",
        String.format(Locale.getDefault(), "qid%s_%s.wav", node.questionId,
            System.currentTimeMillis()));
  }
}
