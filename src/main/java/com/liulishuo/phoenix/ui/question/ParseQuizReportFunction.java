/*
 * RxJava map step used by QuizTypeBranchFunction for quiz types other than 1, 2 and 3. It
 * deserializes the unit answers JsonElement with the repository's Gson into the TypeToken's type.
 */
package com.liulishuo.phoenix.ui.question;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.phoenix.backend.practice.PracticeBean;

import io.reactivex.functions.Function;

final class ParseQuizReportFunction implements Function {
    private final PracticeReportRepository repository;

    private final TypeToken typeToken;

    private ParseQuizReportFunction(PracticeReportRepository repository,
                                    TypeToken typeToken) {
        this.repository = repository;
        this.typeToken = typeToken;
    }

    public static Function create(PracticeReportRepository repository,
                                  TypeToken typeToken) {
        return new ParseQuizReportFunction(repository, typeToken);
    }

    @Override
    public Object apply(Object o) {
        // A result that is not a PracticeBean throws ClassCastException here, before
        // PracticeFetchFunction reads its practiceId.
        return (PracticeBean) repository.gson.fromJson((JsonElement) o, typeToken.getType());
    }
}
