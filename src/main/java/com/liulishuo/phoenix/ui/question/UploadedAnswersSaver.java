package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.backend.QuestionAnswerBean;

import io.reactivex.functions.Action;

import java.util.List;

/**
 * Runs once every answer file is uploaded and stores the answers with their upload names through
 * QuizRepository.saveUploadedAnswers. Both lists are kept as given, in the same order.
 */
final class UploadedAnswersSaver implements Action {
    private final QuizRepository repository;

    private final int unitId;

    private final List<QuestionAnswerBean> answers;

    private final List<String> audioFileNames;

    private UploadedAnswersSaver(QuizRepository repository, int unitId,
                                 List<QuestionAnswerBean> answers, List<String> audioFileNames) {
        this.repository = repository;
        this.unitId = unitId;
        this.answers = answers;
        this.audioFileNames = audioFileNames;
    }

    public static Action create(QuizRepository repository, int unitId,
                                List<QuestionAnswerBean> answers, List<String> audioFileNames) {
        return new UploadedAnswersSaver(repository, unitId, answers, audioFileNames);
    }

    @Override
    public void run() {
        QuizRepository.saveUploadedAnswers(repository, unitId, answers, audioFileNames);
    }
}
