/*
 * Shows the scored report for an ask-question unit. On create it injects dependencies, then zips
 * the practice report fetched by unit id with a detached unit loaded from Realm on an IO thread.
 * The two are combined and the result is delivered on the main thread. buildResult joins answers
 * to the unit's questions by question id, and buildResultItems turns each question into a run of
 * title, audio, text and spacer strips for a RephrasingResultAdapter. The subscription is kept in
 * a CompositeDisposable, which onDestroy clears while also stopping the audio player.
 */
package com.liulishuo.phoenix.ui.question.askquestion.result;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.phoenix.PhoenixApp;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.backend.practice.AnswerBean;
import com.liulishuo.phoenix.backend.practice.PracticeBean;
import com.liulishuo.phoenix.backend.practice.ReferencesBean;
import com.liulishuo.phoenix.backend.practice.ReportBean1;
import com.liulishuo.phoenix.backend.practice.rephrasing.GrammarBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.GrammarError;
import com.liulishuo.phoenix.backend.practice.rephrasing.PronunciationBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.SynonymDetailBean;
import com.liulishuo.phoenix.data.Question;
import com.liulishuo.phoenix.data.QuestionGroup;
import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.databinding.ActivityAskQuestionResultBinding;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.lib.CollectionUtils;
import com.liulishuo.phoenix.lib.media.AudioPlayer;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;
import com.liulishuo.phoenix.ui.question.RedoQuizActivity;
import com.liulishuo.phoenix.ui.question.rephrasing.result.GrammarAdvice;
import com.liulishuo.phoenix.ui.question.rephrasing.result.RephrasingResultAdapter;
import com.liulishuo.phoenix.ui.question.rephrasing.result.WordResult;
import com.liulishuo.phoenix.ui.result.ReportItem;
import com.liulishuo.phoenix.ui.result.strip.AudioTextStrip;
import com.liulishuo.phoenix.ui.result.strip.CountStrip;
import com.liulishuo.phoenix.ui.result.strip.DualAudioWordStrip;
import com.liulishuo.phoenix.ui.result.strip.FlaggedTextStrip;
import com.liulishuo.phoenix.ui.result.strip.ListStrip;
import com.liulishuo.phoenix.ui.result.strip.PlainTextStrip;
import com.liulishuo.phoenix.ui.result.strip.PlayBarStrip;
import com.liulishuo.phoenix.ui.result.strip.RangeStrip;
import com.liulishuo.phoenix.ui.result.strip.SpannableTextStrip;
import com.liulishuo.phoenix.ui.result.strip.TextPairStrip;
import com.liulishuo.phoenix.ui.result.strip.TextStrip;
import com.liulishuo.phoenix.ui.result.strip.TitleScoreStrip;
import com.liulishuo.phoenix.ui.result.strip.TitleStrip;
import com.liulishuo.phoenix.ui.result.strip.WordListStrip;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class AskQuestionResultActivity extends RedoQuizActivity {

    @Inject
    Gson gson;
    @Inject
    PathResolver fileManager;
    @Inject
    RealmConfiguration realmConfiguration;
    @Inject
    PracticeReportRepository practiceRepository;

    private ActivityAskQuestionResultBinding binding;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private AudioPlayer audioPlayer;

    /**
     * The unit id travels as the "unit_id" intent extra.
     */
    public static void start(Context context, int unitId) {
        Intent intent = new Intent(context, AskQuestionResultActivity.class);
        intent.putExtra("unit_id", unitId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ask_question_result);
        setSupportActionBar(binding.toolbar);
        audioPlayer = new AudioPlayer();
        // Injection has to run before loadReport, because the fetch needs practiceRepository and
        // the Realm query needs realmConfiguration. The binding is created first because the
        // toolbar comes from it.
        PhoenixApp.getAppComponent(this)
                .questionComponent()
                .createInjector()
                .injectResult(this);
        loadReport();
    }

    private void loadReport() {
        // zip waits for both sources and emits one combined value. If either the report fetch or
        // the unit query fails, the error lambda logs the Throwable and passes it to handleError,
        // and nothing is shown. Only the Realm callable is moved to Schedulers.io, and both the
        // consumer and the error handler run on the main thread.
        final Disposable disposable = Observable
                .zip(practiceRepository.fetchPracticeByQuizType(unitId,
                        new TypeToken<PracticeBean<ReportBean1>>() {
                        }),
                        Observable.fromCallable(ActivityCallable.create(this))
                                .subscribeOn(Schedulers.io())
                        , PracticeUnitCombiner.create(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer.create(this), error -> {
                    Timber.e((Throwable) error, "error load report");
                    handleError((Throwable) error);
                });
        // The subscription is tracked so that onDestroy can dispose it, and a late result is then
        // not delivered to a destroyed activity.
        disposables.add(disposable);
    }

    // loads a detached copy of the unit from Realm
    final Unit queryUnit() {
        // Opens its own Realm instance and copies the first Unit with a matching id out of it, so
        // the returned object stays usable after close and on other threads. The copy has to
        // happen before realm.close().
        Realm realm = Realm.getInstance(realmConfiguration);
        Unit unit = realm.copyFromRealm(realm.where(Unit.class)
                .equalTo("id", Integer.valueOf(unitId)).findFirst());
        realm.close();
        return unit;
    }

    final void showResult(ResultSummary result) {
        // Each call builds a new item list and a new adapter, so a second result replaces the
        // first instead of being appended.
        binding.setResult(result);
        List<ReportItem> resultItems = buildResultItems(result);
        RephrasingResultAdapter adapter = new RephrasingResultAdapter();
        adapter.setResults(resultItems);
        binding.contentList.recyclerView.setAdapter(adapter);
    }

    private List<ReportItem> buildResultItems(ResultSummary result) {
        List<ReportItem> resultItems = new ArrayList<>();
        // title
        resultItems.add(new TitleStrip("询问信息"));
        // The list always starts with the section title. With no questions nothing else is added,
        // not even the gray footer.
        if (CollectionUtils.sizeOf(result.questions) > 0) {
            for (int i = 0; i < result.questions.size(); i++) {
                QuestionResult question = result.questions.get(i);
                // A RangeStrip separates consecutive questions, so it goes before every question
                // except the first.
                if (i > 0) {
                    resultItems.add(new RangeStrip(0, R.dimen.dp_22));
                }
                // The header label ends in i + 1, so index 0 is shown as number 1, with the
                // answer's score out of its totalScore.
                resultItems.add(new TitleScoreStrip("问题" + (i + 1), question.score,
                        question.totalScore));
                resultItems.add(new SpannableTextStrip(question.hint, R.dimen.text_h3));
                boolean hasQuestionDisplay = false;
                resultItems.add(new CountStrip(R.dimen.dp_40));
                resultItems.add(new FlaggedTextStrip("我的回答", hasQuestionDisplay));
                resultItems.add(new CountStrip(R.dimen.dp_17));
                resultItems.add(new PlayBarStrip(question.userAudioUrl, getLifecycle()));

                resultItems.add(new CountStrip(R.dimen.dp_40));
                resultItems.add(new FlaggedTextStrip("参考答案", hasQuestionDisplay));
                resultItems.add(new CountStrip(R.dimen.dp_12));
                // The reference answer is the keywords joined one per line, so ["a", "b"] is shown
                // as two lines.
                resultItems.add(new SpannableTextStrip(TextUtils.join("\n", question.keywords),
                        R.dimen.text_h3));

                resultItems.add(new CountStrip(R.dimen.dp_40));
                resultItems.add(new FlaggedTextStrip("总评", true));
                resultItems.add(new CountStrip(R.dimen.dp_12));
                resultItems.add(new SpannableTextStrip(question.overallComment, R.dimen.text_h3));

                // A list counts only when CollectionUtils.sizeOf is above zero. Vocabulary counts
                // if either the high-score words or the synonyms exist, and the advice header
                // appears only when at least one flag is true.
                boolean hasPronunciation = CollectionUtils.sizeOf(question.pronunciationErrors) > 0;
                boolean hasGrammar = CollectionUtils.sizeOf(question.grammarAdvices) > 0;
                boolean hasVocabulary = CollectionUtils.sizeOf(question.highScoreVocabulary) > 0 ||
                        CollectionUtils.sizeOf(question.synonyms) > 0;
                if (hasPronunciation || hasGrammar || hasVocabulary) {
                    resultItems.add(new CountStrip(R.dimen.dp_40));
                    resultItems.add(new FlaggedTextStrip("提分建议", true));
                }

                // hasTitle records whether an advice subsection has already been emitted: the
                // first one gets the dp_12 gap and later ones get dp_40. With grammar and
                // vocabulary but no pronunciation, grammar gets dp_12 and vocabulary gets dp_40.
                boolean hasTitle = false;
                if (hasPronunciation) {
                    hasTitle = true;
                    resultItems.add(new CountStrip(R.dimen.dp_12));
                    resultItems.add(new PlainTextStrip("发音"));
                    for (WordResult wr : question.pronunciationErrors) {
                        // Every pronunciation strip and grammar strip receives the same mediaMutex
                        // and the activity lifecycle.
                        resultItems.add(new DualAudioWordStrip(
                                wr.word,
                                wr.errorAudioUrl,
                                wr.rightAudioUrl,
                                wr.time,
                                mediaMutex,
                                getLifecycle()));
                    }
                }
                if (hasGrammar) {
                    if (hasTitle) {
                        resultItems.add(new CountStrip(R.dimen.dp_40));
                    } else {
                        hasTitle = true;
                        resultItems.add(new CountStrip(R.dimen.dp_12));
                    }
                    resultItems.add(new PlainTextStrip("语法"));
                    // Each advice gets a dp_28 gap, plus an extra dp_7 gap from the second advice
                    // on.
                    for (int j = 0; j < question.grammarAdvices.size(); j++) {
                        GrammarAdvice ga = question.grammarAdvices.get(j);
                        resultItems.add(new CountStrip(R.dimen.dp_28));
                        if (j > 0) {
                            resultItems.add(new CountStrip(R.dimen.dp_7));
                        }
                        resultItems.add(new AudioTextStrip(ga.userAudioUrl,
                                ga.text, ga.time, mediaMutex, getLifecycle()));
                    }
                }
                if (hasVocabulary) {
                    if (hasTitle) {
                        resultItems.add(new CountStrip(R.dimen.dp_40));
                    } else {
                        resultItems.add(new CountStrip(R.dimen.dp_12));
                        hasTitle = true;
                    }
                    resultItems.add(new PlainTextStrip("词汇"));
                }
                // The high-score block and the synonym block are checked separately from
                // hasVocabulary, so either one can appear alone under the shared vocabulary label.
                if (CollectionUtils.sizeOf(question.highScoreVocabulary) > 0) {
                    resultItems.add(new CountStrip(R.dimen.dp_28));
                    resultItems.add(new TextStrip("你使用了以下高分表达"));
                    resultItems.add(new CountStrip(R.dimen.dp_14));
                    resultItems.add(new WordListStrip(question.highScoreVocabulary));
                }
                if (CollectionUtils.sizeOf(question.synonyms) > 0) {
                    resultItems.add(new CountStrip(R.dimen.dp_28));
                    resultItems.add(new TextStrip(question.synonymSummary));
                    resultItems.add(new CountStrip(R.dimen.dp_17));
                    resultItems.add(new TextPairStrip(getString(R.string.your_expression),
                            getString(R.string.alternative_expression)));
                    resultItems.add(new CountStrip(R.dimen.dp_14));
                    // Only the first ListStrip gets true as its first argument. Each row pairs the
                    // user's word, wrapped in a one-item list, with that word's similar words.
                    for (int j = 0; j < question.synonyms.size(); j++) {
                        SynonymDetailBean sdb = question.synonyms.get(j);
                        List<String> synonyms = Collections.singletonList(sdb.word);
                        resultItems.add(new ListStrip(j == 0, synonyms, sdb.similarWords));
                    }
                }
                // dp_45 closes every question. The gray dp_90 strip after the loop is added once,
                // after the last question.
                resultItems.add(new CountStrip(R.dimen.dp_45));
            }
            resultItems.add(new CountStrip(R.dimen.dp_90, R.color.bg_gray));
        }
        return resultItems;
    }

    /**
     * Question order follows the unit's question groups and questions, not the order in which the
     * practice lists its answers.
     */
    final ResultSummary buildResult(PracticeBean<ReportBean1> practiceBean,
            Unit unit) {
        ResultSummary result = new ResultSummary();
        result.setScore(practiceBean.score);
        result.attemptCount = (int) practiceBean.totalScore;
        // Answers are indexed by question id, so when two answers share an id the later one
        // replaces the earlier.
        SparseArray<AnswerBean<ReportBean1>> answers = new SparseArray<>();
        if (CollectionUtils.sizeOf(practiceBean.answers) > 0) {
            for (AnswerBean<ReportBean1> a : practiceBean.answers) {
                answers.put(a.getQuestionId(), a);
            }
        }

        List<QuestionResult> questionResults = new ArrayList<>();
        List<QuestionGroup> qgs = unit.getQuestionGroups();
        if (CollectionUtils.sizeOf(qgs) > 0) {
            for (QuestionGroup qg : qgs) {
                if (CollectionUtils.sizeOf(qg.getQuestions()) > 0) {
                    for (Question q : qg.getQuestions()) {
                        AnswerBean<ReportBean1> answerBean = answers.get(q.getId());
                        // A question with no answer still appears, backed by a fresh AnswerBean,
                        // so its score, audio url, references and report all come from that empty
                        // bean.
                        if (answerBean == null) {
                            answerBean = new AnswerBean<>();
                        }
                        List<String> keywords = new ArrayList<>();
                        List<ReferencesBean> references = answerBean.getReferences();
                        if (CollectionUtils.sizeOf(references) > 0) {
                            for (ReferencesBean r : references) {
                                keywords.add(r.getAudioText());
                            }
                        }
                        // With no report, the comment and the high-score list stay null and the
                        // synonym summary is an empty string. In that case pronunciation errors
                        // become an empty list and grammar advice becomes null.
                        ReportBean1 report = answerBean.getReport();
                        String overallComment = report != null ? report.overallComment : null;
                        List<String> highScoreVocabulary =
                                report != null && report.highScoreVocabulary != null ?
                                        report.highScoreVocabulary.words : null;
                        String synonymSummary = "";
                        List<SynonymDetailBean> synonymDetails = null;
                        if (report != null && report.synonyms != null) {
                            synonymDetails = report.synonyms.synonyms;
                            synonymSummary = report.synonyms.comment;
                        }
                        QuestionResult qr = new QuestionResult(
                                answerBean.getScore(), (int) answerBean.getTotalScore(),
                                q.getHint(),
                                answerBean.getUserAudioUrl(), keywords,
                                overallComment,
                                buildPronunciationErrors(report),
                                buildRephrasingErrors(answerBean, report),
                                highScoreVocabulary,
                                synonymSummary,
                                synonymDetails);
                        questionResults.add(qr);
                    }
                }
            }
        }
        result.questions = questionResults;
        return result;
    }

    /**
     * Returns null when there is no report or no grammar groups. Otherwise it returns a list,
     * possibly empty, with one advice per error across all groups. Every advice reuses the
     * answer's user audio url together with that error's own time.
     */
    private List<GrammarAdvice> buildRephrasingErrors(AnswerBean<ReportBean1> answerBean,
            ReportBean1 report) {
        List<GrammarAdvice> errors = null;
        if (report != null) {
            List<GrammarBean> options = report.grammar;
            if (options != null && !options.isEmpty()) {
                errors = new ArrayList<>();
                for (GrammarBean gb : options) {
                    if (gb.errors != null && !gb.errors.isEmpty()) {
                        for (GrammarError ge : gb.errors) {
                            String feedback = formatFeedback(gb.type, ge.feedback);
                            GrammarAdvice ga = new GrammarAdvice(feedback,
                                    answerBean.getUserAudioUrl(), ge.time);
                            errors.add(ga);
                        }
                    }
                }
            }
        }
        return errors;
    }

    /**
     * Puts the type in brackets on its own line above the feedback, so type "tense" and feedback
     * "use past" give "[tense]\nuse past".
     */
    private String formatFeedback(String type, String feedback) {
        return String.format(Locale.getDefault(), "[%s]\n%s", type, feedback);
    }

    /**
     * The result is never null: without a report or a pronunciation section the list is empty.
     * Otherwise it holds one WordResult per detail entry, in order.
     */
    private List<WordResult> buildPronunciationErrors(ReportBean1 report) {
        List<WordResult> errors = new ArrayList<>();
        if (report != null && report.pronunciation != null) {
            for (PronunciationBean.DetailInfoBean db : report.pronunciation.detailInfo) {
                WordResult wr = new WordResult(db.word, db.errorUrl, db.rightUrl,
                        db.time);
                errors.add(wr);
            }
        }
        return errors;
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes a report load that is still pending, and the player is stopped before
        // super.onDestroy runs.
        disposables.clear();
        audioPlayer.stop();
        super.onDestroy();
    }
}
