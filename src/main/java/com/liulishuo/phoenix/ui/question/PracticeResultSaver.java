package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.backend.practice.PracticeBean;

import io.reactivex.functions.Consumer;

/**
 * Stores each submitted choice practice for the unit through QuizRepository.savePracticeResult.
 * The value passes on unchanged, so the chain still delivers the backend result.
 */
final class PracticeResultSaver implements Consumer {
    private final QuizRepository repository;

    private final int unitId;

    private PracticeResultSaver(QuizRepository repository, int unitId) {
        this.repository = repository;
        this.unitId = unitId;
    }

    public static Consumer create(QuizRepository repository, int unitId) {
        return new PracticeResultSaver(repository, unitId);
    }

    @Override
    public void accept(Object o) {
        QuizRepository.savePracticeResult(repository, unitId, (PracticeBean) o);
    }
}
