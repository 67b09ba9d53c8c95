/*
 * Shows the scored report for a rephrasing exercise as a vertical list of strips. onCreate
 * inflates the layout, creates the audio player, injects dependencies and calls loadReport, which
 * pairs the server report for the unit with the unit read from Realm. buildViewModel turns those
 * two into a RephrasingResultViewModel through the build helpers. showViewModel then binds it on
 * the main thread and gives the strip list from buildStrips to a RephrasingResultAdapter. The
 * AudioPlayer plays the question audio, follows the activity through onResume and onPause, and is
 * stopped in onDestroy, where pending loads are also cancelled.
 */
package com.liulishuo.phoenix.ui.question.rephrasing.result;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.phoenix.PhoenixApp;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.backend.practice.AnswerBean;
import com.liulishuo.phoenix.backend.practice.PracticeBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.AnswerPointsMatchBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.GrammarBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.GrammarError;
import com.liulishuo.phoenix.backend.practice.rephrasing.HighScoreVocabularyBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.KeyPointsBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.PronunciationBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.RephrasingReportBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.SynonymDetailBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.SynonymsBean;
import com.liulishuo.phoenix.data.QuestionGroup;
import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.databinding.ActivityRephrasingResultBinding;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.lib.CollectionUtils;
import com.liulishuo.phoenix.lib.media.AudioPlayer;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;
import com.liulishuo.phoenix.ui.question.RedoQuizActivity;
import com.liulishuo.phoenix.ui.result.ReportItem;
import com.liulishuo.phoenix.ui.result.strip.AudioTextStrip;
import com.liulishuo.phoenix.ui.result.strip.CountStrip;
import com.liulishuo.phoenix.ui.result.strip.DualAudioWordStrip;
import com.liulishuo.phoenix.ui.result.strip.ExpandableTextStrip;
import com.liulishuo.phoenix.ui.result.strip.FlaggedTextStrip;
import com.liulishuo.phoenix.ui.result.strip.HitTextStrip;
import com.liulishuo.phoenix.ui.result.strip.ListStrip;
import com.liulishuo.phoenix.ui.result.strip.PlayBarStrip;
import com.liulishuo.phoenix.ui.result.strip.PlainTextStrip;
import com.liulishuo.phoenix.ui.result.strip.SpacerStrip;
import com.liulishuo.phoenix.ui.result.strip.SpannableTextStrip;
import com.liulishuo.phoenix.ui.result.strip.TextPairStrip;
import com.liulishuo.phoenix.ui.result.strip.TextStrip;
import com.liulishuo.phoenix.ui.result.strip.TitleTextWithAudioIconExpandStrip;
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
import java.util.concurrent.Callable;

import javax.inject.Inject;

import timber.log.Timber;

public class RephrasingResultActivity extends RedoQuizActivity {
    /**
     * Holds the report subscription so that onDestroy can cancel it before the result reaches a
     * destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ActivityRephrasingResultBinding binding;
    /**
     * Given only to the question-audio strip; the other audio strips get their own player and the
     * lifecycle instead.
     */
    private AudioPlayer mediaPlayer;

    /**
     * Filled by the inject call in onCreate, so none of these may be used before it runs.
     */
    @Inject Gson gson;
    @Inject PracticeReportRepository repository;
    @Inject RealmConfiguration realmConfiguration;
    @Inject PathResolver audioUrlResolver;

    /**
     * Passes the unit id under the key unit_id; the id is used later to fetch the report and to
     * look up the Unit in Realm.
     */
    public static void start(Context context, int unitId) {
        Intent starter = new Intent(context, RephrasingResultActivity.class);
        starter.putExtra("unit_id", unitId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setSupportActionBar, which reads the toolbar from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rephrasing_result);
        setSupportActionBar(binding.toolbar);

        // Created before loadReport, because buildStrips hands this player to the question-audio
        // strip.
        mediaPlayer = new AudioPlayer();

        // Injection has to precede loadReport: it uses repository and realmConfiguration, and
        // buildViewModel uses audioUrlResolver.
        PhoenixApp.getAppComponent(this).activityComponent().resultComponent().inject(this);

        loadReport();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback that onPause suspended when the screen returns.
        mediaPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mediaPlayer.pause();
    }

    private void loadReport() {
        // zip waits for both the remote report and the local Unit, then combines them once with
        // buildViewModel. Any failure, such as an empty answers list, goes to the error consumer,
        // which only logs it and leaves the list empty.
        Disposable disposable = Observable.zip(repository.fetchPracticeByQuizType(unitId, new TypeToken<PracticeBean<RephrasingReportBean>>() {
                }),
                Observable.fromCallable((Callable<Unit>) () -> {
                    // Opens a Realm instance on the io thread just for this read.
                    Realm realm = Realm.getInstance(realmConfiguration);
                    // copyFromRealm detaches the result, so the Unit can still be read after the
                    // instance is closed on the next line.
                    Unit unit = realm.copyFromRealm(realm.where(Unit.class).equalTo("id", unitId).findFirst());
                    // Closing here keeps the read from holding a Realm instance on the io thread.
                    realm.close();
                    return unit;
                }).subscribeOn(Schedulers.io()),
                (answerResult, unit) -> buildViewModel(answerResult, unit))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(realResult -> showViewModel(realResult), error -> Timber.e(error, "error composite view model"));
        // Registered so that onDestroy's clear() disposes it.
        disposables.add(disposable);
    }

    private void showViewModel(RephrasingResultViewModel realResult) {
        // The binding gets the view model for the fields drawn outside the list, such as the
        // score.
        binding.setRephrasingResult(realResult);

        // A new adapter is built on every call, so the list is replaced rather than merged.
        List<ReportItem> list = buildStrips(realResult);
        RephrasingResultAdapter rephrasingResultAdapter = new RephrasingResultAdapter();
        rephrasingResultAdapter.setResults(list);
        binding.contentListInCard.recyclerView.setAdapter(rephrasingResultAdapter);

        Timber.d("here");
    }

    private List<ReportItem> buildStrips(RephrasingResultViewModel realResult) {
        // Each CountStrip is a vertical gap sized by a dimension resource, placed between content
        // strips.
        List<ReportItem> list = new ArrayList<>();
        list.add(new CountStrip(R.dimen.dp_22));

        // section 1
        list.add(new TitleTextWithAudioIconExpandStrip(
                "信息转述",
                realResult.originalQuestionText,
                realResult.questionAudioPath,
                mediaPlayer,
                this.getLifecycle()));

        list.add(new CountStrip(R.dimen.dp_22));
        // When the report has no questions, buildQuestions returns null and the whole key-point
        // section is skipped.
        if (realResult.questions != null) {
            list.add(new FlaggedTextStrip("回答转述情况", false));
            list.add(new CountStrip(R.dimen.dp_20));

            list.add(new SpacerStrip());
            list.add(new CountStrip(R.dimen.dp_20));

            // Each question adds its text, then a gap and a hit strip per key point, then a
            // trailing dp_27 gap.
            for (RephrasingQuestion question : realResult.questions) {
                list.add(new SpannableTextStrip(question.questionText, R.dimen.text_h3));
                for (KeyPoint keyPoint : question.keyPoints) {
                    list.add(new CountStrip(R.dimen.dp_10));
                    list.add(new HitTextStrip(keyPoint.text, keyPoint.hit));
                }
                list.add(new CountStrip(R.dimen.dp_27));
            }
            list.add(new CountStrip(R.dimen.dp_13));
        }

        // section 2, my answer
        list.add(new FlaggedTextStrip("我的回答", false));
        list.add(new CountStrip(R.dimen.dp_17));

        // The user's recording URL comes straight from the answer, unlike the question audio,
        // which is resolved to a local file path.
        list.add(new PlayBarStrip(realResult.userAudioPath, this.getLifecycle()));

        list.add(new CountStrip(R.dimen.dp_40));
        // referenceAnswerText stays null when the answer has no references.
        list.add(new ExpandableTextStrip("参考答案", realResult.referenceAnswerText));
        list.add(new CountStrip(R.dimen.dp_40));

        // section 3
        list.add(new FlaggedTextStrip("总评", true));
        list.add(new CountStrip(R.dimen.dp_12));
        list.add(new SpannableTextStrip(realResult.overallComment, R.dimen.text_h4));

        // improvement section
        boolean pronunciationsExists = CollectionUtils.sizeOf(realResult.wordPronunciations) > 0;
        // Each flag requires a non-empty list; vocabulary counts when either good expressions or
        // alternatives are present.
        boolean grammarAdvicesExists = CollectionUtils.sizeOf(realResult.grammarAdvices) > 0;
        boolean vocabularyExists = CollectionUtils.sizeOf(realResult.goodExpressions) > 0
                || CollectionUtils.sizeOf(realResult.vocabularyAlternatives) > 0;
        // The improvement heading appears only when at least one of the three sub-sections will
        // follow.
        if (pronunciationsExists || grammarAdvicesExists || vocabularyExists) {
            list.add(new CountStrip(R.dimen.dp_40));
            list.add(new FlaggedTextStrip("提分建议", true));
        }

        // Records whether an earlier sub-section was added, so the next one gets a dp_40 separator
        // instead of the dp_12 gap used below the heading.
        boolean containSession = false;
        if (pronunciationsExists) {
            list.add(new CountStrip(R.dimen.dp_12));
            list.add(new PlainTextStrip("发音"));

            // One strip per mispronounced word. Each strip gets both recordings and the shared
            // mediaMutex, which is also passed to the grammar strips.
            for (WordResult wordPronunciation : realResult.wordPronunciations) {
                list.add(new CountStrip(R.dimen.dp_28));
                list.add(new DualAudioWordStrip(
                        wordPronunciation.word,
                        wordPronunciation.errorAudioUrl,
                        wordPronunciation.rightAudioUrl,
                        wordPronunciation.time,
                        mediaMutex,
                        this.getLifecycle()));
            }
            containSession = true;
        }

        if (grammarAdvicesExists) {
            // For example, with no pronunciations but some grammar advice, grammar gets dp_12 and
            // sets the flag, so vocabulary later gets dp_40.
            if (containSession) {
                list.add(new CountStrip(R.dimen.dp_40));
            } else {
                list.add(new CountStrip(R.dimen.dp_12));
                containSession = true;
            }

            list.add(new PlainTextStrip("语法"));
            for (int i = 0; i < realResult.grammarAdvices.size(); i++) {
                // The first advice sits dp_28 below the label, and each later one dp_35 below the
                // previous.
                list.add(new CountStrip(i == 0 ? R.dimen.dp_28 : R.dimen.dp_35));
                GrammarAdvice advice = realResult.grammarAdvices.get(i);
                // Every advice plays the same user recording; advice.time is passed along with it.
                list.add(new AudioTextStrip(advice.userAudioUrl, advice.text, advice.time, mediaMutex, this.getLifecycle()));
            }
        }

        // This branch does not set containSession, because nothing after it checks the flag.
        if (vocabularyExists) {
            if (containSession) {
                list.add(new CountStrip(R.dimen.dp_40));
            } else {
                list.add(new CountStrip(R.dimen.dp_12));
            }

            list.add(new PlainTextStrip("词汇"));
            // The good expressions and the alternatives are each shown only when their own list is
            // non-empty.
            if (CollectionUtils.sizeOf(realResult.goodExpressions) > 0) {
                list.add(new CountStrip(R.dimen.dp_28));
                list.add(new TextStrip("你使用了以下高分表达"));
                list.add(new CountStrip(R.dimen.dp_4));
                list.add(new WordListStrip(realResult.goodExpressions));
            }

            if (CollectionUtils.sizeOf(realResult.vocabularyAlternatives) > 0) {
                list.add(new CountStrip(R.dimen.dp_28));
                list.add(new TextStrip(realResult.alternativeTitle));
                list.add(new CountStrip(R.dimen.dp_17));

                // A header row with the two column labels for the alternatives listed below.
                list.add(new TextPairStrip(
                        getString(R.string.your_expression),
                        getString(R.string.alternative_expression)));
                list.add(new CountStrip(R.dimen.dp_14));

                for (int i = 0; i < realResult.vocabularyAlternatives.size(); i++) {
                    ResultSection resultSection = realResult.vocabularyAlternatives.get(i);
                    // The first ListStrip gets true, so it can be drawn differently from the rest;
                    // each row pairs one synonym title with its similar words.
                    list.add(new ListStrip(i == 0, Collections.singletonList(resultSection.title), resultSection.items));
                }
            }
        }

        // Closing space, then a dp_90 block with the gray background colour.
        list.add(new CountStrip(R.dimen.dp_45));
        list.add(new CountStrip(R.dimen.dp_90, R.color.bg_gray));
        return list;
    }

    /**
     * Only the first question group of the unit and the first answer of the practice are used; an
     * empty list throws here and ends in the error consumer in loadReport. The build helpers
     * return null when their data is absent, and buildStrips checks each list with
     * CollectionUtils.sizeOf.
     */
    final RephrasingResultViewModel buildViewModel(PracticeBean<RephrasingReportBean> practiceBean, Unit unit) {
        RephrasingResultViewModel viewModel = new RephrasingResultViewModel();

        viewModel.setPoints(practiceBean.score);
        // The cast drops any fractional part of the total score.
        viewModel.totalPoints = (int) practiceBean.totalScore;

        QuestionGroup group = unit.getQuestionGroups().get(0);
        viewModel.originalQuestionText = group.getAudioText();
        // The group's local audio path is turned into a file path through audioUrlResolver.
        viewModel.questionAudioPath = audioUrlResolver.getFilePath(group.getAudioLocalPath());
        AnswerBean<RephrasingReportBean> answerBean = practiceBean.answers.get(0);
        viewModel.userAudioPath = answerBean.getUserAudioUrl();

        viewModel.questions = buildQuestions(answerBean);

        if (answerBean.getReferences() != null && CollectionUtils.sizeOf(answerBean.getReferences()) > 0) {
            viewModel.referenceAnswerText = answerBean.getReferences().get(0).getAudioText();
        }

        // The report object is read directly here and in every build helper, with no null check on
        // getReport().
        viewModel.overallComment = answerBean.getReport().overallComment;

        viewModel.wordPronunciations = buildWordPronunciations(answerBean);

        viewModel.grammarAdvices = buildGrammarAdvices(answerBean);

        HighScoreVocabularyBean highScoreVocabularyBean = answerBean.getReport().highScoreVocabulary;
        // Stays null when the report has no high-score vocabulary block.
        viewModel.goodExpressions = highScoreVocabularyBean == null ? null : highScoreVocabularyBean.words;

        viewModel.vocabularyAlternatives = buildVocabularyAlternatives(answerBean);
        if (answerBean.getReport().synonyms != null) {
            // The synonyms comment becomes the heading above the alternatives table.
            viewModel.alternativeTitle = answerBean.getReport().synonyms.comment;
        }

        return viewModel;
    }

    private List<ResultSection> buildVocabularyAlternatives(AnswerBean<RephrasingReportBean> answerBean) {
        SynonymsBean bean = answerBean.getReport().synonyms;
        // Returns null when there is no block, no list or an empty list, so the caller needs no
        // further check.
        if (bean == null || bean.synonyms == null || bean.synonyms.isEmpty()) {
            return null;
        }

        List<ResultSection> synonyms = new ArrayList<>();

        // One section per synonym entry: the word is the title and its similar words are the
        // items.
        for (SynonymDetailBean synonymDetailBean : bean.synonyms) {
            synonyms.add(new ResultSection(synonymDetailBean.word, synonymDetailBean.similarWords));
        }

        return synonyms;
    }

    private List<GrammarAdvice> buildGrammarAdvices(AnswerBean<RephrasingReportBean> answerBean) {
        List<GrammarBean> bean = answerBean.getReport().grammar;
        if (bean == null || bean.isEmpty()) {
            return null;
        }

        List<GrammarAdvice> grammarAdvices = new ArrayList<>();

        // Flattens all grammar types into one list; for example, two types with one and two errors
        // give three advices in report order.
        for (GrammarBean grammarBean : bean) {
            // Types without errors are skipped, so the result can be an empty list rather than
            // null.
            if (grammarBean.errors == null || grammarBean.errors.isEmpty()) {
                continue;
            }

            for (GrammarError error : grammarBean.errors) {
                String text = formatGrammarFeedback(grammarBean.type, error.feedback);
                grammarAdvices.add(new GrammarAdvice(text, answerBean.getUserAudioUrl(), error.time));
            }
        }

        return grammarAdvices;
    }

    private String formatGrammarFeedback(String type, String feedback) {
        // For example, type Tense with feedback Use past gives "[Tense]" then a newline and "Use
        // past"; the locale has no effect on %s.
        return String.format(Locale.getDefault(), "[%s]\n%s", type, feedback);
    }

    private List<WordResult> buildWordPronunciations(AnswerBean<RephrasingReportBean> answerBean) {
        PronunciationBean bean = answerBean.getReport().pronunciation;
        if (bean == null || bean.detailInfo == null || bean.detailInfo.isEmpty()) {
            return null;
        }

        List<WordResult> wordResults = new ArrayList<>();

        // One WordResult per detail entry, carrying the wrong and right recording URLs and the
        // time values.
        for (PronunciationBean.DetailInfoBean detailInfoBean : bean.detailInfo) {
            wordResults.add(new WordResult(detailInfoBean.word, detailInfoBean.errorUrl, detailInfoBean.rightUrl, detailInfoBean.time));
        }

        return wordResults;
    }

    private List<RephrasingQuestion> buildQuestions(AnswerBean<RephrasingReportBean> answerBean) {
        // Returns null for a missing or empty list, which makes buildStrips skip the key-point
        // section.
        List<AnswerPointsMatchBean> bean = answerBean.getReport().questions;
        if (bean == null || bean.isEmpty()) {
            return null;
        }

        List<RephrasingQuestion> rephrasingQuestions = new ArrayList<>();

        for (AnswerPointsMatchBean questionBean : bean) {
            List<KeyPoint> keyPoints = new ArrayList<>();
            // Each key point keeps its text and its hit flag, in report order.
            for (KeyPointsBean keyPointsBean : questionBean.keyPoints) {
                keyPoints.add(new KeyPoint(keyPointsBean.point, keyPointsBean.hit));
            }

            rephrasingQuestions.add(new RephrasingQuestion(questionBean.question, keyPoints));
        }

        return rephrasingQuestions;
    }

    @Override
    protected void onDestroy() {
        // Clearing first disposes the pending load, so a late result cannot bind to a destroyed
        // view.
        disposables.clear();
        // Stops playback before the activity is torn down.
        mediaPlayer.stop();
        super.onDestroy();
    }
}
