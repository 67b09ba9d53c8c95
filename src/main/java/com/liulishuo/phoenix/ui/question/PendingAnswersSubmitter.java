/*
 * Adapts the submit step for an RxJava chain: apply takes the loaded answers and returns whatever
 * QuizRepository.submitPendingAnswers gives for the stored repository and unit.
 */
package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.backend.AnswersBean;

import io.reactivex.functions.Function;

/**
 * Sends the loaded answers for the unit through QuizRepository.submitPendingAnswers and continues
 * with the backend's practice.
 */
final class PendingAnswersSubmitter implements Function {
    private final QuizRepository repository;

    private final int unitId;

    private PendingAnswersSubmitter(QuizRepository repository, int unitId) {
        this.repository = repository;
        this.unitId = unitId;
    }

    public static Function create(QuizRepository repository, int unitId) {
        return new PendingAnswersSubmitter(repository, unitId);
    }

    @Override
    public Object apply(Object o) {
        // With the raw Function type the cast is done here, so any other input throws
        // ClassCastException into the chain.
        return QuizRepository.submitPendingAnswers(repository, unitId, (AnswersBean) o);
    }
}
