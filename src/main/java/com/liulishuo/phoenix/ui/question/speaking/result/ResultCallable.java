/*
 * Builds an ArticleReadingResult from a fetched practice report combined with the unit stored in
 * Realm. Scores and per-word pronunciation come from the report's first answer, and the title
 * comes from the Realm unit. The user audio comes from a local recording when one is stored,
 * otherwise from the report URL. A Realm instance is opened and closed inside each call.
 */
package com.liulishuo.phoenix.ui.question.speaking.result;

import com.liulishuo.phoenix.backend.practice.AnswerBean;
import com.liulishuo.phoenix.backend.practice.PracticeBean;
import com.liulishuo.phoenix.backend.practice.ReportBean;
import com.liulishuo.phoenix.backend.practice.WordBean;
import com.liulishuo.phoenix.data.Practice;
import com.liulishuo.phoenix.data.QuestionAnswer;
import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.lib.CollectionUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class ResultCallable implements Callable<ArticleReadingResult> {
    private final ArticleReadingResultActivity activity;
    private final PracticeBean<ReportBean> bean;

    private ResultCallable(ArticleReadingResultActivity activity, PracticeBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public static Callable<ArticleReadingResult> create(ArticleReadingResultActivity activity,
            PracticeBean bean) {
        return new ResultCallable(activity, bean);
    }

    @Override public ArticleReadingResult call() throws Exception {
        // Realm instances are bound to the thread that opens them, so this one is opened and
        // closed inside call on whatever thread runs it.
        Realm realm = Realm.getInstance(activity.realmConfiguration);
        try {

        // The unit with activity.unitId must exist; if findFirst returns null the next line throws
        // and the Maybe reports an error.
        Unit unit = realm.where(Unit.class)
                .equalTo("id", activity.unitId)
                .findFirst();
        Practice recentPractice = unit.getRecentPractice();

        ArticleReadingResult result = new ArticleReadingResult();

        // Only the first answer is used; an empty answers list throws here and surfaces through
        // ErrorConsumer.
        AnswerBean<ReportBean> answer = bean.answers.get(0);

        result.title = unit.getTitle();
        result.fluency = answer.getReport().getFluency();
        result.score = bean.score;
        result.totalScore = bean.totalScore;
        result.pronunciation = answer.getReport().getPronunciation();
        result.integrity = answer.getReport().getIntegrity();

        List<WordItem> wordItems = new ArrayList<>();

        for (WordBean wordBean : answer.getReport().getWords()) {
            WordItem item = new WordItem();
            item.wordScore = new PronunciationScore();
            item.wordScore.pronunciation = wordBean.getScores().getPronunciation();
            item.word = wordBean.getWord();
            wordItems.add(item);
        }

        result.words = wordItems;

        String userAudioUrl = bean.answers.get(0).getUserAudioUrl();

        // local override
        RealmList<QuestionAnswer> answers = recentPractice.getAnswers();
        // If the first stored answer has a non-empty local path, pathResolver's file path for it
        // replaces the report URL; a null or empty path keeps the URL.
        String localPath = null;
        if (CollectionUtils.sizeOf(answers) > 0) {
            localPath = answers.get(0).getAnswerLocalPath();
        }
        if (localPath != null && !localPath.isEmpty()) {
            userAudioUrl = activity.pathResolver.getFilePath(localPath);
        }

        result.userAudioPath = userAudioUrl;

        result.referenceAudioPath = answer.getReferences()
                .get(0)
                .getAudioUrl();

        return result;
        } finally {
            realm.close();
        }
    }
}
