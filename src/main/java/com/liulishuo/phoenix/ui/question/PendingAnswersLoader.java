package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.backend.AnswersBean;

import java.util.concurrent.Callable;

/**
 * Reads the unit's answers that were uploaded but not sent yet, through
 * QuizRepository.loadPendingAnswers. Runs on the thread the chain subscribes on.
 */
final class PendingAnswersLoader implements Callable<AnswersBean> {
    private final QuizRepository repository;

    private final int unitId;

    /**
     * The value loadSpeakingPractice received: the unit's elapsed seconds, which become the
     * duration of the AnswersBean.
     */
    private final int duration;

    private PendingAnswersLoader(QuizRepository repository, int unitId, int duration) {
        this.repository = repository;
        this.unitId = unitId;
        this.duration = duration;
    }

    public static Callable<AnswersBean> create(QuizRepository repository, int unitId, int duration) {
        return new PendingAnswersLoader(repository, unitId, duration);
    }

    @Override
    public AnswersBean call() {
        return QuizRepository.loadPendingAnswers(repository, unitId, duration);
    }
}
