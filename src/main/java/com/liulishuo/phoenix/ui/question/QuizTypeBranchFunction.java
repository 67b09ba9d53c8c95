/*
 * RxJava flatMap step that chooses how a unit's answers are fetched and saved, based on the quiz
 * type read by QuizTypeCallable. Both branches start with getUnitAnswers for the unit. They differ
 * in whether a second request follows and in which Realm transaction stores the result.
 */
package com.liulishuo.phoenix.ui.question;

import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Function;

final class QuizTypeBranchFunction implements Function {
    private final PracticeReportRepository repository;

    private final int unitId;

    private final TypeToken typeToken;

    private QuizTypeBranchFunction(PracticeReportRepository repository, int unitId,
                                   TypeToken typeToken) {
        this.repository = repository;
        this.unitId = unitId;
        this.typeToken = typeToken;
    }

    public static Function create(PracticeReportRepository repository, int unitId,
                                  TypeToken typeToken) {
        return new QuizTypeBranchFunction(repository, unitId, typeToken);
    }

    @Override
    public Object apply(Object o) {
        int quizType = (int) o;
        // For types 1, 2 and 3 a single request is parsed by ParseReportFunction and stored as a
        // new Practice. Any other value, for example 0 or 4, also fetches the answer for the
        // parsed practiceId and saves it through SaveRecentPracticeTransaction.
        if (quizType != 1 && quizType != 2 && quizType != 3) {
            // These quiz types need a second request for the practice answers.
            return repository.api.getUnitAnswers(unitId)
                    .map(ParseQuizReportFunction.create(repository, typeToken))
                    .flatMap(PracticeFetchFunction.create(repository, typeToken))
                    .doOnNext(ReportSaveConsumer.create(repository, unitId));
        } else {
            return repository.api.getUnitAnswers(unitId)
                    .map(ParseReportFunction.create(repository, typeToken))
                    .doOnNext(ReportTransactionConsumer.create(repository, unitId));
        }
    }
}
