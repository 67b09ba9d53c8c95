package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.lib.progress.ProgressItem;
import com.liulishuo.phoenix.ui.BaseView;

import java.util.List;

public interface UnitListContract {
    /**
     * Screen callbacks for the unit list. showProgress, markDownloadCompleted and
     * markDownloadFailed are keyed by unit id; openQuiz and the open...Result methods start the
     * screen for the unit with that id.
     */
    interface UnitListView extends BaseView {
        void showUnits(List<UnitItem> units);

        void openSelectionRecordResult(int unitId);

        void showTitle(String title);

        void openAskQuestionResult(int unitId);

        void openAnswerQuestionResult(int unitId);

        void openRephrasingResult(int unitId);

        void openTopicResult(int unitId);

        void openArticleReadingResult(int unitId);

        void markDownloadFailed(int unitId);

        void markDownloadCompleted(int unitId);

        void openQuiz(int unitId);

        void openListeningResult(int unitId);

        void openConversationResult(int unitId);

        void showProgress(int unitId, ProgressItem progressItem);

        void showErrorMessage(String message);

        void showError(Throwable throwable);
    }
}
