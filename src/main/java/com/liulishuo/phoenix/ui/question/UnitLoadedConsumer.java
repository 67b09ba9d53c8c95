/*
 * Success callback of the unit load; it stores the built quiz items on the presenter, then starts
 * the question flow.
 */
package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.ui.question.engine.QuizItem;

import java.util.List;

import io.reactivex.functions.Consumer;

final class UnitLoadedConsumer implements Consumer{

    private final UnitPracticePresenter presenter;

    private UnitLoadedConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(UnitPracticePresenter presenter) {
        return new UnitLoadedConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        //noinspection unchecked
        presenter.questions = (List<QuizItem>) o;
        // The order matters: questions must be set first, since recordAllAnswers and submitAnswers
        // later iterate that list.
        presenter.onQuestionsLoaded();
    }
}
