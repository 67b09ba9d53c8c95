/*
 * RxJava flatMap step for quiz types other than 1, 2 and 3. Given the PracticeBean parsed from the
 * unit answers, it requests the answer for that bean's practiceId and parses the response with
 * ParsePracticeFunction. Only this second result moves on to the save step.
 */
package com.liulishuo.phoenix.ui.question;

import com.google.gson.reflect.TypeToken;
import com.liulishuo.phoenix.backend.practice.PracticeBean;

import io.reactivex.functions.Function;

final class PracticeFetchFunction implements Function {

    private final PracticeReportRepository repository;

    private final TypeToken typeToken;

    private PracticeFetchFunction(PracticeReportRepository repository, TypeToken typeToken) {
        this.repository = repository;
        this.typeToken = typeToken;
    }

    public static Function create(PracticeReportRepository repository,
                                  TypeToken typeToken) {
        return new PracticeFetchFunction(repository, typeToken);
    }

    @Override
    public Object apply(Object o) {
        PracticeBean bean = (PracticeBean) o;
        return repository.api.getAnswer(bean.practiceId)
                .map(ParsePracticeFunction.create(repository, typeToken));
    }
}
