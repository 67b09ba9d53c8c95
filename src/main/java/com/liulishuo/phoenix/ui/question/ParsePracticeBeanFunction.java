/*
 * RxJava map step that turns a JsonElement response into the type described by the captured
 * TypeToken, using the repository's shared Gson. PracticeReportRepository.fetchPractice runs it
 * between the answer request and the persisting step.
 */
package com.liulishuo.phoenix.ui.question;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Function;

final class ParsePracticeBeanFunction implements Function {
    private final PracticeReportRepository repository;

    private final TypeToken typeToken;

    private ParsePracticeBeanFunction(PracticeReportRepository repository,
                                      TypeToken typeToken) {
        this.repository = repository;
        this.typeToken = typeToken;
    }

    public static Function create(PracticeReportRepository repository,
                                  TypeToken typeToken) {
        return new ParsePracticeBeanFunction(repository, typeToken);
    }

    @Override
    public Object apply(Object o) {
        // The input must be a JsonElement, otherwise this cast throws ClassCastException.
        return repository.gson.fromJson((JsonElement) o, typeToken.getType());
    }
}
