/*
 * Screen listing the units of one type. Title and type arrive as extras set by start. A
 * subcomponent injects the UnitPresenter, and units are loaded again in every onResume. As the
 * view side of the contract, it receives lists, per-unit progress, completion and failure from the
 * presenter and passes them to the adapter by unit id, and it opens the quiz or result screen the
 * presenter names. Adapter clicks are filtered in onUnitClick before they reach the presenter.
 */
package com.liulishuo.phoenix.ui.unit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.liulishuo.phoenix.PhoenixApp;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.progress.ProgressItem;
import com.liulishuo.phoenix.ui.BaseActivity;
import com.liulishuo.phoenix.ui.question.QuizActivity;
import com.liulishuo.phoenix.ui.question.answerquestion.AnswerQuestionResultActivity;
import com.liulishuo.phoenix.ui.question.askquestion.result.AskQuestionResultActivity;
import com.liulishuo.phoenix.ui.question.audioselection.result.ListeningResultActivity;
import com.liulishuo.phoenix.ui.question.rephrasing.result.RephrasingResultActivity;
import com.liulishuo.phoenix.ui.question.selectionrecord.result.SelectionRecordResultActivity;
import com.liulishuo.phoenix.ui.question.speaking.result.ArticleReadingResultActivity;
import com.liulishuo.phoenix.ui.question.speaking.result.conversation.ConversationResultActivity;
import com.liulishuo.phoenix.ui.question.speaking.result.topic.TopicResultActivity;
import com.liulishuo.phoenix.ui.question.waiting.WaitingReportActivity;

import java.util.List;

import javax.inject.Inject;

public class UnitListActivity extends BaseActivity
    implements UnitListAdapter.UnitItemClickListener, UnitListContract.UnitListView {
  private String title;
  /**
   * -1 when the TYPE extra is absent.
   */
  private int type;

  private Toolbar toolbar;
  private RecyclerView recyclerView;
  @Inject UnitPresenter presenter;

  private UnitListActivitySubcomponent component;

  public static void start(Context context, String title, int type) {
    Intent intent = new Intent(context, UnitListActivity.class);
    // These extra keys must match those read in readIntent.
    intent.putExtra("TITLE", title);
    intent.putExtra("TYPE", type);
    context.startActivity(intent);
  }

  /**
   * Registers this activity as the presenter's view; onDestroy undoes this with detach.
   */
  public void attachView(UnitPresenter presenter) {
    presenter.attach(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The component is kept until onDestroy clears it, and injection comes before any use of
    // presenter.
    component =
        PhoenixApp.getAppComponent(this).unitComponentBuilder().unitModule(new UnitModule()).build();
    component.inject(this);

    setContentView(R.layout.activity_unit_list);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    // Not null here because setSupportActionBar has just installed the toolbar.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    readIntent();
    findViews();

    // Must follow readIntent, which fills title.
    getSupportActionBar().setTitle(title);
  }

  @Override protected void onResume() {
    super.onResume();
    // Because this runs on every return to the screen, state changed by screens opened from here
    // is loaded again.
    presenter.loadUnits(type);
  }

  private void readIntent() {
    Intent intent = getIntent();
    title = intent.getStringExtra("TITLE");
    type = intent.getIntExtra("TYPE", -1);
  }

  private void findViews() {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    recyclerView = (RecyclerView) findViewById(R.id.unit_list_rv);
  }

  @Override protected void onDestroy() {
    component = null;
    if (presenter != null) {
      presenter.detach();
    }
    super.onDestroy();
  }

  /**
   * showLoading, end and showTitle are left empty, so those presenter calls change nothing on
   * screen.
   */
  @Override public void showLoading(boolean show) {

  }

  @Override public void end() {

  }

  /**
   * showErrorMessage shows text as a short toast; showError hands the throwable to the base
   * activity's handleError.
   */
  @Override public void showErrorMessage(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override public void showError(Throwable throwable) {
    handleError(throwable);
  }

  @Override public void showTitle(String text) {

  }

  /**
   * Each call builds a new layout manager and adapter, which replaces the previous items and the
   * adapter's id-to-position index.
   */
  @Override public void showUnits(List<UnitItem> units) {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(new UnitListAdapter(units, this));
  }

  /**
   * Requires that showUnits has already run, since the adapter is read back from the RecyclerView
   * and cast.
   */
  @Override public void showProgress(int unitId, ProgressItem progressItem) {
    ((UnitListAdapter) recyclerView.getAdapter()).updateProgress(unitId, progressItem);
  }

  @Override public void markDownloadCompleted(int unitId) {
    ((UnitListAdapter) recyclerView.getAdapter()).onDownloadCompleted(unitId);
  }


  @Override public void markDownloadFailed(int unitId) {
    ((UnitListAdapter) recyclerView.getAdapter()).onDownloadFailed(unitId);
  }

  /**
   * Each open method starts one target screen with the unit id; only the answer-question result
   * uses launch instead of start.
   */
  @Override public void openQuiz(int unitId) {
    QuizActivity.start(this, unitId);
  }

  @Override public void openListeningResult(int unitId) {
    ListeningResultActivity.start(this,unitId);
  }

  @Override public void openArticleReadingResult(int unitId) {
    ArticleReadingResultActivity.start(this,unitId);
  }

  @Override public void openConversationResult(int unitId) {
    ConversationResultActivity.start(this,unitId);
  }

  @Override public void openTopicResult(int unitId) {
    TopicResultActivity.start(this,unitId);
  }

  @Override public void openRephrasingResult(int unitId) {
    RephrasingResultActivity.start(this,unitId);
  }

  @Override public void openAnswerQuestionResult(int unitId) {
    AnswerQuestionResultActivity.launch(this,unitId);
  }

  @Override public void openAskQuestionResult(int unitId) {
    AskQuestionResultActivity.start(this,unitId);
  }

  @Override public void openSelectionRecordResult(int unitId) {
    SelectionRecordResultActivity.start(this,unitId);
  }

  /**
   * Clicks pass only when the unit is downloaded or no download is in progress (progress null), so
   * a row with a running download ignores taps. A downloaded, finished unit without a report goes
   * straight to the waiting screen. Every other passing case goes to the presenter with the item's
   * flags; for example, not downloaded and progress null gives openUnit(id, false, reportReady,
   * finished).
   */
  @Override public void onUnitClick(UnitItem item) {
    if (item.downloaded || item.progress == null) {
      // need to download for not downloaded unit
      // or download hasn't started
      if (item.downloaded && item.finished && !item.reportReady) {
        WaitingReportActivity.start(this, item.id);
      } else {
        presenter.openUnit(item.id, item.downloaded, item.reportReady, item.finished);
      }
    }
  }
}
