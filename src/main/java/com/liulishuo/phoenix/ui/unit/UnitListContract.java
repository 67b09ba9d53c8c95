package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.lib.progress.ProgressItem;
import com.liulishuo.phoenix.ui.BaseView;

import java.util.List;

public interface UnitListContract {
    /**
     * Screen callbacks for the unit list. showDownloadProgress and showProgress are keyed by unit
     * id. showLoadingError takes a resource id, not text.
     */
    interface UnitListView extends BaseView {
        void showUnits(List<UnitItem> units);

        void showDownloadProgress(int unitId);

        void showTitle(String title);

        void showDuration(int duration);

        void showPosition(int position);

        void showFinishedCount(int finishedCount);

        void showRetryCount(int retryCount);

        void showPendingCount(int pendingCount);

        void showTotalScore(int totalScore);

        void showQuestionCount(int questionCount);

        void showRepeatCount(int repeat);

        void showQuizType(int quizType);

        void showLoadingError(int resId);

        void showProgress(int unitId, ProgressItem progressItem);

        void showErrorMessage(String message);

        void showError(Throwable throwable);
    }
}
