package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.lib.progress.ProgressItem;
import com.liulishuo.phoenix.ui.BaseView;
import com.liulishuo.phoenix.ui.question.engine.QuizItem;

public interface QuizPage {
    /**
     * View contract for a quiz page: current item, index and total, recording and playback state,
     * submission, and the final progress result.
     */
    interface QuizPageView extends BaseView {
        void setEngine(QuizItem engine);

        void setRecording(boolean recording);

        void setPlaying(boolean playing);

        void showResult(ProgressItem progress);

        void setCurrentIndex(int currentIndex);

        void setTotal(int total);

        long getTimeStamp();

        void showSubmitting();

        void showError(Throwable error);
    }


}
