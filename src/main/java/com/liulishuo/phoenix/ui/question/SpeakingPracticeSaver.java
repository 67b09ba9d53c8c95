/*
 * An RxJava side-effect step: accept casts each emitted item to SpeakingPracticeBean and passes it
 * to QuizRepository.saveSpeakingPractice, with the repository and unit id fixed at create.
 */
package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.backend.SpeakingPracticeBean;

import io.reactivex.functions.Consumer;

/**
 * Marks the unit's sent practice through QuizRepository.saveSpeakingPractice. The value passes on
 * unchanged.
 */
final class SpeakingPracticeSaver implements Consumer {
    private final QuizRepository repository;

    private final int unitId;

    private SpeakingPracticeSaver(QuizRepository repository, int unitId) {
        this.repository = repository;
        this.unitId = unitId;
    }

    public static Consumer create(QuizRepository repository, int unitId) {
        return new SpeakingPracticeSaver(repository, unitId);
    }

    @Override
    public void accept(Object o) {
        // An item that is not a SpeakingPracticeBean throws ClassCastException here, which the
        // chain receives as an error.
        QuizRepository.saveSpeakingPractice(repository, unitId, (SpeakingPracticeBean) o);
    }
}
