/*
 * Shows the scored report for an answer-question unit as a vertical list of strips. It is started
 * with a unit id extra and injects dependencies before the base onCreate. observePracticeBeans
 * fetches results typed as PracticeBean<ReportBean1>. buildResult receives the bean and unit,
 * matches answers to questions by id, and then appends for each question its text, the user's
 * recording, any reference answers, the overall comment and optional pronunciation, grammar and
 * vocabulary advice, with CountStrip spacers between sections.
 */
package com.liulishuo.phoenix.ui.question.answerquestion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.liulishuo.phoenix.PhoenixApp;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.backend.practice.AnswerBean;
import com.liulishuo.phoenix.backend.practice.PracticeBean;
import com.liulishuo.phoenix.backend.practice.ReferencesBean;
import com.liulishuo.phoenix.backend.practice.ReportBean1;
import com.liulishuo.phoenix.backend.practice.rephrasing.GrammarBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.GrammarError;
import com.liulishuo.phoenix.backend.practice.rephrasing.HighScoreVocabularyBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.PronunciationBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.SynonymDetailBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.SynonymsBean;
import com.liulishuo.phoenix.data.Question;
import com.liulishuo.phoenix.data.QuestionGroup;
import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.lib.CollectionUtils;
import com.liulishuo.phoenix.ui.result.ReportActivity;
import com.liulishuo.phoenix.ui.result.ReportResult;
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
import com.liulishuo.phoenix.ui.result.strip.TitleTextWithAudioIconExpandStrip;
import com.liulishuo.phoenix.ui.result.strip.WordListStrip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AnswerQuestionResultActivity extends ReportActivity<ReportBean1> {
    public static void launch(Context context, int unitId) {
        Intent intent = new Intent(context, AnswerQuestionResultActivity.class);
        // observePracticeBeans later queries with unitId, the value passed under this "unit_id"
        // extra.
        intent.putExtra("unit_id", unitId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so members are filled in before the base class's
        // creation code runs.
        PhoenixApp.getAppComponent(this).getComponent().component().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ReportResult buildResult(PracticeBean<ReportBean1> bean, Unit unit) {

        double score = bean.score;
        // The cast truncates the total, so 9.5 becomes 9.
        int totalScore = (int) bean.totalScore;
        List stripList = new ArrayList<>();

        // Answers are indexed by question id. An answer whose id repeats replaces the earlier one.
        SparseArray<AnswerBean<ReportBean1>> answers = new SparseArray<>();
        if (CollectionUtils.sizeOf(bean.answers) > 0) {
            for (AnswerBean<ReportBean1> answer : bean.answers) {
                answers.put(answer.getQuestionId(), answer);
            }
        }

        // Requires at least one question group. Only the first group is reported.
        QuestionGroup group = unit.getQuestionGroups().get(0);

        stripList.add(new CountStrip(R.dimen.dp_22));
        // The header is a spacer, then the group's audio text with its local audio file and the
        // shared player, then another spacer.
        stripList.add(new TitleTextWithAudioIconExpandStrip("回答问题", group.getAudioText(),
                dataHelper.getFilePath(group.getAudioLocalPath()), audioPlayer, getLifecycle()));
        stripList.add(new CountStrip(R.dimen.dp_22));

        // Stops a RangeStrip divider from being drawn above the first question, so dividers appear
        // only between questions.
        boolean first = true;
        for (Question question : group.getQuestions()) {
            if (!first) {
                stripList.add(new RangeStrip(0, R.dimen.dp_22));
            }
            // Every question needs a matching answer: get returns null for an unknown id, and the
            // next line dereferences answer.
            AnswerBean<ReportBean1> answer = answers.get(question.getId());
            stripList.add(new TitleScoreStrip("问题 " + question.getQuestionNum(), answer.getScore(),
                    (int) answer.getTotalScore()));
            // 口语题标题
            stripList.add(new CountStrip(R.dimen.dp_12));
            stripList.add(new SpannableTextStrip(question.getText(), R.dimen.text_h3));
            stripList.add(new CountStrip(R.dimen.dp_40));
            stripList.add(new FlaggedTextStrip("我的回答", false));
            stripList.add(new CountStrip(R.dimen.dp_10));
            // A play bar for the user's own recorded answer, tied to this activity's lifecycle.
            stripList.add(new PlayBarStrip(answer.getUserAudioUrl(), getLifecycle()));

            List<ReferencesBean> references = answer.getReferences();
            // The reference block appears only when the answer has at least one reference.
            if (CollectionUtils.sizeOf(references) > 0) {
                stripList.add(new CountStrip(R.dimen.dp_40));
                stripList.add(new FlaggedTextStrip("参考答案", false));
                stripList.add(new CountStrip(R.dimen.dp_12));
                // Reference texts are joined with newlines, so "A" and "B" build "A\nB\n" and the
                // trailing newline is then cut to give "A\nB".
                String referenceText = "";
                for (ReferencesBean reference : references) {
                    referenceText += (reference.getAudioText() + "\n");
                }
                if (referenceText.length() > 0) {
                    referenceText = referenceText.substring(0, referenceText.length() - 1);
                }
                stripList.add(new SpannableTextStrip(referenceText, R.dimen.text_h3));
            }


            // 总评
            stripList.add(new CountStrip(R.dimen.dp_40));
            stripList.add(new FlaggedTextStrip("总评", true));
            stripList.add(new CountStrip(R.dimen.dp_12));
            // Requires getReport() to be non-null. The same report supplies all advice data below.
            stripList.add(new SpannableTextStrip(answer.getReport().overallComment,
                    R.dimen.text_h3));

            // 提分建议
            PronunciationBean pronunciation = answer.getReport().pronunciation;
            List<GrammarBean> grammar = answer.getReport().grammar;

            // Each advice section is shown only when its data is present and non-empty. The
            // vocabulary section combines high-score words and synonyms.
            boolean showPronunciation =
                    pronunciation != null && CollectionUtils.sizeOf(pronunciation.detailInfo) > 0;
            boolean showGrammar = CollectionUtils.sizeOf(grammar) > 0;
            HighScoreVocabularyBean highScoreVocabulary =
                    answer.getReport().highScoreVocabulary;
            boolean showHighScore =
                    highScoreVocabulary != null
                            && CollectionUtils.sizeOf(highScoreVocabulary.words) > 0;
            SynonymsBean synonymsBean =
                    answer.getReport().synonyms;
            boolean showSynonym =
                    synonymsBean != null
                            && CollectionUtils.sizeOf(synonymsBean.synonyms) > 0;

            boolean showVocabulary = showHighScore || showSynonym;


            // The advice heading is added only if at least one section will follow it.
            if (showPronunciation || showGrammar || showVocabulary) {
                stripList.add(new CountStrip(R.dimen.dp_40));
                stripList.add(new FlaggedTextStrip("提分建议", true));
            }

            // Picks the spacer above each section: 40 after an earlier section, 12 directly under
            // the heading. Example: with no pronunciation but with grammar, grammar gets dp_12 and
            // sets this flag, so vocabulary gets dp_40.
            boolean prevExists = false;

            if (showPronunciation) {
                stripList.add(new CountStrip(R.dimen.dp_12));
                stripList.add(new PlainTextStrip("发音"));
                for (PronunciationBean.DetailInfoBean detail :
                        pronunciation.detailInfo) {
                    stripList.add(new DualAudioWordStrip(detail.word, detail.errorUrl, detail.rightUrl,
                            detail.time, mediaMutex, getLifecycle()));
                }

                prevExists = true;
            }

            if (showGrammar) {
                if (prevExists) {
                    stripList.add(new CountStrip(R.dimen.dp_40));
                } else {
                    stripList.add(new CountStrip(R.dimen.dp_12));
                    prevExists = true;
                }
                stripList.add(new PlainTextStrip("语法"));

                for (GrammarBean item : grammar) {
                    // Grammar items with no errors add nothing. Within an item, the first error is
                    // preceded by dp_28 and later errors by dp_35.
                    if (CollectionUtils.sizeOf(item.errors) > 0) {
                        for (int i = 0; i < item.errors.size(); i++) {
                            stripList.add(new CountStrip(i == 0 ? R.dimen.dp_28 : R.dimen.dp_35));
                            GrammarError error = item.errors.get(i);
                            // Each error's audio and time go into AudioTextStrip, which shares
                            // mediaMutex with the pronunciation strips.
                            stripList
                                    .add(new AudioTextStrip(error.url, formatFeedback(item.type, error.feedback),
                                            error.time, mediaMutex, getLifecycle()));
                        }
                    }
                }
            }

            if (showVocabulary) {
                // Vocabulary is the last section, so it does not need to set prevExists.
                if (prevExists) {
                    stripList.add(new CountStrip(R.dimen.dp_40));
                } else {
                    stripList.add(new CountStrip(R.dimen.dp_12));
                }
                stripList.add(new PlainTextStrip("词汇"));

                if (showHighScore) {
                    stripList.add(new CountStrip(R.dimen.dp_28));
                    stripList.add(
                            new TextStrip("你使用了以下高分表达"));
                    stripList.add(new CountStrip(R.dimen.dp_14));
                    stripList.add(new WordListStrip(answer.getReport().highScoreVocabulary.words));
                }
                if (showSynonym) {
                    stripList.add(new CountStrip(R.dimen.dp_28));
                    stripList.add(new TextStrip(synonymsBean.comment));
                    stripList.add(new CountStrip(R.dimen.dp_17));
                    // Column headers for the rows below: the user's word on one side and
                    // alternative expressions on the other.
                    stripList.add(new TextPairStrip(getString(R.string.your_expression),
                            getString(R.string.alternative_expression)));
                    stripList.add(new CountStrip(R.dimen.dp_14));
                    // Each row pairs one original word with its similar words. Only the first row
                    // passes true to ListStrip.
                    for (int i = 0; i < synonymsBean.synonyms.size(); i++) {
                        SynonymDetailBean synonym = synonymsBean.synonyms.get(i);
                        List<String> originalWords = Collections.singletonList(synonym.word);
                        stripList.add(
                                new ListStrip(i == 0, originalWords, synonym.similarWords));
                    }
                }
            }
            // Bottom spacing after every question, including the last.
            stripList.add(new CountStrip(R.dimen.dp_40));
            first = false;
        }

        // A gray footer spacer closes the list.
        stripList.add(new CountStrip(R.dimen.dp_90, R.color.bg_gray));

        return new ReportResult(score, totalScore, stripList);
    }

    @Override
    protected io.reactivex.Observable<PracticeBean<ReportBean1>> observePracticeBeans() {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
        // parse the nested ReportBean1 report.
        return questionHelper.fetchPracticeByQuizType(unitId,
                new TypeToken<PracticeBean<ReportBean1>>() {
                });
    }

    private String formatFeedback(String errorType, String rawText) {
        // Uses the default locale. Type "tense" with feedback "x" gives "[tense]\nx".
        return String.format(Locale.getDefault(), "[%s]\n%s", errorType, rawText);
    }
}
