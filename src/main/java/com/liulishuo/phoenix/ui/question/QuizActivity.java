/*
 * Runs one quiz unit: the injected presenter loads the unit named by the unit_id extra and pushes
 * items to showItem, which picks a page fragment for each item type and swaps it into the
 * container. As QuizHost it lends those fragments the shared status line from the data binding, so
 * the progress bar, answer state, indicator and title are the same objects on every page. Dialog
 * callbacks, the upload and evaluating dialogs found by tag, and result navigation all end here. A
 * flag per quiz type in the quiz_preferences shared preferences decides whether that type's
 * instruction header is shown again.
 */
package com.liulishuo.phoenix.ui.question;

import android.arch.lifecycle.MediatorLiveData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.liulishuo.phoenix.PhoenixApp;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.databinding.QuestionBinding;
import com.liulishuo.phoenix.lib.progress.ProgressItem;
import com.liulishuo.phoenix.ui.BaseActivity;
import com.liulishuo.phoenix.ui.question.choice.ChoiceQuestionArgs;
import com.liulishuo.phoenix.ui.question.answerquestion.AnswerQuestionFragment;
import com.liulishuo.phoenix.ui.question.askquestion.AskQuestionFragment;
import com.liulishuo.phoenix.ui.question.askquestion.AskQuestionNode;
import com.liulishuo.phoenix.ui.question.audioselection.AudioSelectionFragment;
import com.liulishuo.phoenix.ui.question.audioselection.EvaluatingDialogFragment;
import com.liulishuo.phoenix.ui.question.audioselection.result.ListeningResultActivity;
import com.liulishuo.phoenix.ui.question.engine.ChoiceSection;
import com.liulishuo.phoenix.ui.question.engine.InstructionHeader;
import com.liulishuo.phoenix.ui.question.engine.QuizItem;
import com.liulishuo.phoenix.ui.question.engine.SampleUnitProvider;
import com.liulishuo.phoenix.ui.question.engine.SentenceGroup;
import com.liulishuo.phoenix.ui.question.engine.SpeakingNode;
import com.liulishuo.phoenix.ui.question.rephrasing.RephrasingFragment;
import com.liulishuo.phoenix.ui.question.rephrasing.RephrasingNode;
import com.liulishuo.phoenix.ui.question.selectionrecord.SelectionRecordFragment;
import com.liulishuo.phoenix.ui.question.selectionrecord.SelectionRecordNode;
import com.liulishuo.phoenix.ui.question.speaking.SpeakingFragment;
import com.liulishuo.phoenix.ui.question.waiting.WaitingReportActivity;

import timber.log.Timber;

/**
 * Screen for one quiz unit. Each item the presenter hands to showItem replaces the fragment in
 * the container. questionIndex counts those items so that back and up can ask for confirmation
 * once the user is past the first one.
 */
public class QuizActivity extends BaseActivity
        implements ChoiceQuestionArgs.QuestionListener, RetryDialogFragment.RetryDialogListener, QuizHost,
        QuizNavigation.ResultNavigator {

    /**
     * Starts at -1 so the first showItem call makes it 0. Back and up only prompt when it is
     * above 0, which is from the second item on.
     */
    private int questionIndex = -1;
    /**
     * Quiz type of the most recent InstructionHeader. onCheckChanged(true) marks this type as
     * completed.
     */
    private int quizType;

    /**
     * Set first in onCreate; the host getters below read it, so none of them work before
     * setContentView.
     */
    private QuestionBinding binding;

    /**
     * Built per activity in onCreate around a QuizModule; it injects this activity and creates
     * every page fragment in showItem.
     */
    private QuizComponent component;

    /**
     * Read in onCreate right after injectQuizActivity, so it must be set by then.
     */
    UnitPracticePresenter presenter;

    /**
     * The unit id travels as the unit_id int extra that onCreate requires.
     */
    public static void start(Context context, int unitId) {
        Intent intent = new Intent(context, QuizActivity.class);
        intent.putExtra("unit_id", unitId);
        context.startActivity(intent);
    }

    /**
     * Attaches the given presenter to this activity without storing it in the presenter field.
     */
    public void bindPresenter(UnitPracticePresenter presenter) {
        presenter.attach(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_question);
        // This one AnswerStateObservable is later handed out as answer state, indicator, timer
        // view, tip view and status bar.
        binding.setQuestion(new AnswerStateObservable());
        binding.getQuestion().startRecording();
        binding.notifyPropertyChanged(12);
        // keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Up is enabled here and handled in onOptionsItemSelected.
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The component must exist before injection, and injection must happen before
        // presenter.init below.
        component = PhoenixApp.getAppComponent(this).quizComponentBuilder().quizModule(
                new QuizModule(SampleUnitProvider.sampleUnit())
        ).build();
        component.injectQuizActivity(this);
        // Without the extra the presenter is never initialised and only an error is logged;
        // hasExtra keeps the default 0 from being used as an id.
        if (getIntent().hasExtra("unit_id")) {
            int unitId = getIntent().getIntExtra("unit_id", 0);
            presenter.init(unitId);
        } else {
            Timber.e("error entry point");
        }
    }

    @Override
    public void onCheckChanged(boolean done) {
        // The box as the user leaves it counts: checked, later visits skip the header of this quiz
        // type in showItem; unchecked again, they show it as before.
        if (done) {
            markQuizCompleted(quizType);
        } else {
            getSharedPreferences("quiz_preferences", MODE_PRIVATE).edit()
                    .remove(String.valueOf(quizType)).apply();
        }
    }

    @Override
    public void onButtonClicked() {
        presenter.showNextQuestion();
    }

    @Override
    public void setTimerVisible(boolean visible) {

    }

    @Override
    public void end() {
        finish();
    }

    @Override
    public void showItem(QuizItem item) {
        // Counted for every item, including skipped headers and unmatched types. Example: a first
        // header whose type is already completed makes it 0 and asks for the next item at once;
        // when that item arrives it becomes 1, so back already prompts.
        questionIndex++;
        AbstractQuizFragment quizFragment = null;
        // A header sets the title and quizType even when it is skipped, so quizType always tracks
        // the latest header.
        if (item instanceof InstructionHeader) {
            setStatusText(((InstructionHeader) item).title);
            quizType = ((InstructionHeader) item).quizType;
            // A completed type gets no fragment; the current page stays until a later item
            // replaces it.
            if (isQuizCompleted(quizType)) {
                presenter.showNextQuestion();
            } else {
                ChoiceQuestionArgs arg = ChoiceQuestionArgs.create((InstructionHeader) item);
                quizFragment = component.createQuestionFragment(arg);
            }
        } else if (item instanceof ChoiceSection) {
            // Only the section's groups go to the page; its title goes to the status line.
            quizFragment = component.createQuestionFragment(
                    AudioSelectionFragment.newInstance(((ChoiceSection) item).groups)
            );
            setStatusText(((ChoiceSection) item).title);
        } else if (item instanceof SpeakingNode) {
            // No title is set for speaking items, so the previous one stays.
            quizFragment = component.createQuestionFragment(
                    SpeakingFragment.newInstance((SpeakingNode) item)
            );
        } else if (item instanceof RephrasingNode) {
            quizFragment = component.createQuestionFragment(
                    RephrasingFragment.newInstance((RephrasingNode) item)
            );
            setStatusText(getString(R.string.rephrasing));
        } else if (item instanceof AskQuestionNode) {
            quizFragment = component.createQuestionFragment(
                    AskQuestionFragment.newInstance((AskQuestionNode) item)
            );
            setStatusText(getString(R.string.ask_question));
        } else if (item instanceof SentenceGroup) {
            quizFragment = component.createQuestionFragment(
                    AnswerQuestionFragment.newInstance((SentenceGroup) item)
            );
            setStatusText(getString(R.string.answer_question));
        } else if (item instanceof SelectionRecordNode) {
            quizFragment = component.createQuestionFragment(
                    SelectionRecordFragment.newInstance((SelectionRecordNode) item));
            setStatusText(getString(R.string.selection_record));
        }
        // Items of other types leave the container as it is; commitNow swaps the page at once
        // rather than on a later frame.
        if (quizFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, quizFragment).commitNow();
        }
    }

    private boolean isQuizCompleted(int quizType) {
        // Keys are the quiz type as a decimal string, for example type 3 under "3"; a missing key
        // reads as not completed.
        SharedPreferences prefs = getSharedPreferences("quiz_preferences", MODE_PRIVATE);
        return prefs.getBoolean(String.valueOf(quizType), false);
    }

    /**
     * apply() writes to disk in the background, but isQuizCompleted sees the new value at once.
     * Only unchecking the box again clears the flag.
     */
    public void markQuizCompleted(int quizType) {
        SharedPreferences prefs = getSharedPreferences("quiz_preferences", MODE_PRIVATE);
        prefs.edit().putBoolean(String.valueOf(quizType), true).apply();
    }

    @Override
    public void showUploadProgress(boolean show) {
        // Looking the dialog up by tag first keeps repeated calls from stacking: show adds one
        // only if none exists, and hide dismisses only an existing one.
        UploadProgressDialogFragment uploadProgressDialogFragment =
                (UploadProgressDialogFragment) getSupportFragmentManager()
                        .findFragmentByTag("uploading_progress");
        if (show && uploadProgressDialogFragment == null) {
            uploadProgressDialogFragment = UploadProgressDialogFragment.newInstance();
            uploadProgressDialogFragment
                    .show(getSupportFragmentManager(), "uploading_progress");
        } else if (!show && uploadProgressDialogFragment != null) {
            uploadProgressDialogFragment.dismiss();
        }
    }

    @Override
    public void updateUploadProgress(ProgressItem item) {
        UploadProgressDialogFragment dialog = (UploadProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("uploading_progress");
        // Expects the dialog shown by showUploadProgress(true) to be present under this tag; value
        // and total are cast to int before the dialog sees them.
        dialog.updateProgress((int) item.value, (int) item.total);
    }

    @Override
    public void openWaitingReport(int unitId) {
        WaitingReportActivity.start(this, unitId);
        // finish removes the quiz from the back stack, so back from the report does not return
        // here.
        finish();
    }

    @Override
    public void openListeningResult(int unitId) {
        // Leaves for the listening result screen, and the quiz is finished just as in
        // openWaitingReport.
        ListeningResultActivity.start(this, unitId);
        finish();
    }

    @Override
    public void showEvaluating(boolean show) {
        // Same tag lookup as showUploadProgress, under evaluating_progress.
        EvaluatingDialogFragment progressDialog = (EvaluatingDialogFragment) getSupportFragmentManager().findFragmentByTag("evaluating_progress");
        if (show && progressDialog == null) {
            progressDialog = new EvaluatingDialogFragment();
            progressDialog.show(getSupportFragmentManager(), "evaluating_progress");
        } else if (!show && progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showUploadFailed() {
        // The retry dialog goes through a MediatorLiveData observed with this activity as owner:
        // postValue may be called from any thread, and the value arrives on the main thread once
        // the activity is at least started.
        MediatorLiveData<Object> dataMediator = new MediatorLiveData<>();
        dataMediator.observe(this, LiveDataObserver.create(this, dataMediator));
        dataMediator.postValue(new Object());
    }

    static void onDataChanged(QuizActivity activity, MediatorLiveData data, Object value) {
        // Only a non-null value shows the dialog, and the observer is removed right after, so each
        // showUploadFailed call gives at most one retry dialog.
        if (value != null) {
            RetryDialogFragment.newInstance(activity.getString(R.string.oops),
                    activity.getString(R.string.upload_failed_click_retry))
                    .show(activity.getSupportFragmentManager(), null);
            data.removeObservers(activity);
        }
    }

    @Override
    public void showError(Throwable error) {
        handleError(error);
    }

    /**
     * The unit loads behind the audio indicator's animation.
     */
    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            getLoadingAnimation().start();
        } else {
            getLoadingAnimation().stop();
        }
    }


    @Override
    public long getTimeStamp() {
        // Milliseconds since boot, counting deep sleep, so differences stay correct when the wall
        // clock changes.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public ProgressBar getProgressBar() {
        return binding.progressBar;
    }

    @Override
    public AnswerStateObservable getAnswerState() {
        return binding.getQuestion();
    }

    @Override
    public AnimationDrawable getLoadingAnimation() {
        // The audio indicator's drawable must be an AnimationDrawable or this cast fails; every
        // animation getter below returns this same drawable.
        return (AnimationDrawable) binding.audioIndicator.getDrawable();
    }

    @Override
    public void setStatusText(String status) {
        // Without an action bar the title is dropped.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(status);
        }
    }

    @Override
    public void setQuizTitle(String title) {
        setStatusText(title);
    }

    // The pages name the one audio indicator of the status line in several ways.
    @Override
    public AnimationDrawable getAudioIndicator() {
        return getLoadingAnimation();
    }

    @Override
    public AnimationDrawable getPlayingIndicator() {
        return getLoadingAnimation();
    }

    @Override
    public AnimationDrawable getSpeakerAnimation() {
        return getLoadingAnimation();
    }

    @Override
    public AnimationDrawable getMeter() {
        return getLoadingAnimation();
    }

    @Override
    public AnimationDrawable getTimer() {
        return getLoadingAnimation();
    }

    // The status line's state serves as its indicator, timer view, tip view and status bar.
    @Override
    public Indicator getIndicator() {
        return binding.getQuestion();
    }

    @Override
    public TimerView getTimerView() {
        return binding.getQuestion();
    }

    @Override
    public TipView getTipView() {
        return binding.getQuestion();
    }

    @Override
    public StatusBar getStatusBar() {
        return binding.getQuestion();
    }

    @Override
    public void onNextUnit() {
        // Moving on from the unit submits the answers through the presenter.
        presenter.submitAnswers();
    }

    @Override
    public void exitQuiz() {
        finish();
    }

    private void showExitDialog() {
        // The positive button only dismisses and keeps practising; the negative one ends the quiz
        // through onExitClick.
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_exit_practice)
                .setMessage(R.string.msg_exit_practice)
                .setPositiveButton(R.string.go_on_practice, CloseClickListener.getInstance())
                .setNegativeButton(R.string.determind_exit, ExitClickListener.create(this))
                .create()
                .show();
    }

    static void onCloseClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void onExitClick(QuizActivity activity, DialogInterface dialog, int which) {
        // Leaving from the dialog finishes the activity directly.
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // From the second item on, back asks first; on the first item, or before any, it behaves
        // as usual.
        if (questionIndex > 0) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each selection is reported to VdsAgent, and so is the result returned for it.
        VdsAgent.onOptionsItemSelected(this, item);
        // Only up is intercepted, and only past the first item; any other menu item falls through
        // to the default handling.
        if (questionIndex > 0 && item.getItemId() == android.R.id.home) {
            showExitDialog();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
