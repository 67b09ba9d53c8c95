/*
 * Builds the conversation report for ConversationResultActivity from a fetched practice report and
 * the unit stored in Realm. It walks the unit's question groups in order and matches each group to
 * the report answer for its first question. Each match becomes a ConversationQuestion holding the
 * prompt audio, scores, prompt text, user audio and reference texts. The summary adds the first
 * question's hint and the report's overall score and total.
 */
package com.liulishuo.phoenix.ui.question.speaking.result.conversation;

import com.liulishuo.phoenix.backend.practice.AnswerBean;
import com.liulishuo.phoenix.backend.practice.PracticeBean;
import com.liulishuo.phoenix.backend.practice.ReferencesBean;
import com.liulishuo.phoenix.data.Practice;
import com.liulishuo.phoenix.data.Question;
import com.liulishuo.phoenix.data.QuestionAnswer;
import com.liulishuo.phoenix.data.QuestionGroup;
import com.liulishuo.phoenix.data.Unit;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class ConversationCallable implements Callable<ConversationSummary> {
    private final ConversationResultActivity activity;
    private final PracticeBean<?> bean;

    private ConversationCallable(ConversationResultActivity activity, PracticeBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public static Callable<ConversationSummary> create(ConversationResultActivity activity,
            PracticeBean bean) {
        return new ConversationCallable(activity, bean);
    }

    @Override public ConversationSummary call() throws Exception {
        // Opened and closed within call so the thread-confined Realm instance never leaves the
        // thread running it.
        Realm realm = Realm.getInstance(activity.realmConfiguration);
        try {

        Unit unit = realm.where(Unit.class)
                .equalTo("id", activity.unitId)
                .findFirst();
        Practice recentPractice = unit.getRecentPractice();

        // Requires at least one group with at least one question; otherwise get(0) throws and the
        // pipeline reports an error.
        String hint = unit.getQuestionGroups()
                .get(0)
                .getQuestions()
                .get(0)
                .getHint();

        List<ConversationQuestion> questionModels = new ArrayList<>();
        for (int i = 0; i < unit.getQuestionGroups().size(); i++) {
            QuestionGroup questionGroup = unit.getQuestionGroups().get(i);
            Question first = questionGroup.getQuestions().get(0);

            AnswerBean<?> answerBean = null;
            for (AnswerBean<?> iterator : bean.answers) {
                if (iterator.getQuestionId() == first.getId()) {
                    answerBean = iterator;
                    break;
                }
            }

            // Groups with no matching answer are skipped, so the list can be shorter than the
            // group count.
            if (answerBean == null) continue;

            List<String> references = new ArrayList<>();
            for (ReferencesBean referencesBean : answerBean.getReferences()) {
                references.add(referencesBean.getAudioText());
            }

            String audioPath = activity.pathResolver.getFilePath(questionGroup.getAudioLocalPath());

            String userAudioPath = answerBean.getUserAudioUrl();

            // Local recordings are looked up by group index i, not by position in questionModels.
            // With three groups and no answer for the second, the third question still uses stored
            // answer 2 when at least three answers are stored.
            if (recentPractice.getAnswers() != null && recentPractice.getAnswers().size() > i) {
                QuestionAnswer questionAnswer = recentPractice.getAnswers().get(i);
                if (questionAnswer.getAnswerLocalPath() != null) {
                    userAudioPath =
                        activity.pathResolver.getFilePath(questionAnswer.getAnswerLocalPath());
                }
            }

            String text = questionGroup.getAudioText();

            questionModels.add(new ConversationQuestion(audioPath,
                    answerBean.getScore(),
                    answerBean.getTotalScore(),
                    text,
                    userAudioPath,
                    references));
        }

        return new ConversationSummary(hint, questionModels, bean.score, bean.totalScore);
        } finally {
            realm.close();
        }
    }
}
