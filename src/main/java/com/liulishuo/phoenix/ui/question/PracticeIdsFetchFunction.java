/*
 * RxJava flatMap step that takes the array built by UnitPracticeIdsCallable and requests the
 * answer for its first entry, the recent practice id. The second entry, the quiz type, is not read
 * here.
 */
package com.liulishuo.phoenix.ui.question;

import io.reactivex.functions.Function;

final class PracticeIdsFetchFunction implements Function {

    private final PracticeReportRepository repository;

    private PracticeIdsFetchFunction(PracticeReportRepository repository) {
        this.repository = repository;
    }

    public static Function create(PracticeReportRepository repository) {
        return new PracticeIdsFetchFunction(repository);
    }

    @Override
    public Object apply(Object o) {
        int[] practiceIds = (int[]) o;
        return repository.api.getAnswer(practiceIds[0]);
    }
}
