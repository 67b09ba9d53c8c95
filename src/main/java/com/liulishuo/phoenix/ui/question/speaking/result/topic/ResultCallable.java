/*
 * Builds the topic result item off the main thread from the fetched report and the unit stored in
 * Realm. The hint comes from the unit's first question, the reference audio and text come from the
 * report's first answer, and the scores come from the report itself.
 */
package com.liulishuo.phoenix.ui.question.speaking.result.topic;

import com.liulishuo.phoenix.backend.practice.PracticeBean;
import com.liulishuo.phoenix.backend.practice.ReferencesBean;
import com.liulishuo.phoenix.data.Practice;
import com.liulishuo.phoenix.data.Unit;

import io.realm.Realm;

import java.util.concurrent.Callable;

final class ResultCallable implements Callable {
    private final TopicResultActivity activity;
    private final PracticeBean<?> bean;

    private ResultCallable(TopicResultActivity activity, PracticeBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public static Callable create(TopicResultActivity activity, PracticeBean bean) {
        return new ResultCallable(activity, bean);
    }

    @Override
    public Object call() {
        Realm realm = Realm.getInstance(activity.realmConfiguration);
        try {
            Unit unit = realm.where(Unit.class).equalTo("id", activity.unitId).findFirst();
            Practice recentPractice = unit.getRecentPractice();

            // Only the first group's first question is read; an empty list throws, and that
            // exception reaches ErrorConsumer through the stream.
            String hint = unit.getQuestionGroups().get(0).getQuestions().get(0).getHint();

            // prefer the locally recorded answer over the uploaded one
            String userAudioUrl = bean.answers.get(0).getUserAudioUrl();
            // With no local answers, or a null or empty path on the first one, the report's
            // uploaded URL is kept.
            if (recentPractice.getAnswers() == null || recentPractice.getAnswers().isEmpty()) {
            } else {
                String localPath = recentPractice.getAnswers().get(0).getAnswerLocalPath();
                if (localPath == null || localPath.isEmpty()) {
                } else {
                    userAudioUrl = activity.answerFileResolver.getFilePath(localPath);
                }
            }

            ReferencesBean reference = bean.answers.get(0).getReferences().get(0);

            String audioUrl = reference.getAudioUrl();
            String audioText = reference.getAudioText();

            TopicResultItem result = new TopicResultItem(hint, userAudioUrl, audioUrl, audioText,
                    bean.totalScore, bean.score);
            return result;
        } finally {
            // Runs on success and on failure, so the instance is always released; the item already
            // holds copied strings and doubles.
            realm.close();
        }
    }
}
