package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.lib.progress.ProgressItem;
import com.liulishuo.phoenix.ui.BaseView;
import com.liulishuo.phoenix.ui.question.engine.QuizItem;

public interface QuizPage {
    /**
     * View contract for a quiz page: shows each quiz item, the upload progress dialog and its
     * progress, the evaluating dialog and the upload-failed retry dialog, and opens the waiting
     * report or the listening result screen for the unit.
     */
    interface QuizPageView extends BaseView {
        void showItem(QuizItem item);

        void showUploadProgress(boolean show);

        void showEvaluating(boolean show);

        void updateUploadProgress(ProgressItem progress);

        void openWaitingReport(int unitId);

        void openListeningResult(int unitId);

        long getTimeStamp();

        void showUploadFailed();

        void showError(Throwable error);
    }


}
