/*
 * Opens the result screen that matches a unit's quiz type and then closes the waiting screen. It
 * receives the type read by QuizTypeCallable and passes the activity's unit id to each target
 * screen's launcher.
 */
package com.liulishuo.phoenix.ui.question.waiting;

import com.liulishuo.phoenix.ui.question.answerquestion.AnswerQuestionResultActivity;
import com.liulishuo.phoenix.ui.question.askquestion.result.AskQuestionResultActivity;
import com.liulishuo.phoenix.ui.question.rephrasing.result.RephrasingResultActivity;
import com.liulishuo.phoenix.ui.question.selectionrecord.result.SelectionRecordResultActivity;
import com.liulishuo.phoenix.ui.question.speaking.result.ArticleReadingResultActivity;
import com.liulishuo.phoenix.ui.question.speaking.result.conversation.ConversationResultActivity;
import com.liulishuo.phoenix.ui.question.speaking.result.topic.TopicResultActivity;

import io.reactivex.functions.Consumer;

final class QuizTypeNavigator implements Consumer {
    private final WaitingReportActivity activity;

    private QuizTypeNavigator(WaitingReportActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(WaitingReportActivity activity) {
        return new QuizTypeNavigator(activity);
    }

    @Override
    public void accept(Object arg1) {
        // open the result screen matching the unit's quiz type
        switch ((Integer) arg1) {
            // Types 4 and 7 both open the article reading result screen.
            case 4:
                ArticleReadingResultActivity.start(activity, activity.unitId);
                break;
            case 7:
                ArticleReadingResultActivity.start(activity, activity.unitId);
                break;
            case 5:
                ConversationResultActivity.start(activity, activity.unitId);
                break;
            case 6:
                // Type 6 leads to TopicResultActivity, which loads the report again by unit id.
                TopicResultActivity.start(activity, activity.unitId);
                break;
            case 11:
                AskQuestionResultActivity.start(activity, activity.unitId);
                break;
            case 8:
                SelectionRecordResultActivity.start(activity, activity.unitId);
                break;
            case 9:
                // This screen is opened through launch rather than start.
                AnswerQuestionResultActivity.launch(activity, activity.unitId);
                break;
            case 10:
                RephrasingResultActivity.start(activity, activity.unitId);
                break;
            // Unknown types open nothing, yet the waiting screen still finishes below.
            default:
                break;
        }
        // Runs after every case, including the default, so the waiting screen always closes once a
        // type arrives.
        activity.finish();
    }
}
