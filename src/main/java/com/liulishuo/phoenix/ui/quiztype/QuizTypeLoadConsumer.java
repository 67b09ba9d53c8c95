package com.liulishuo.phoenix.ui.quiztype;

import com.liulishuo.phoenix.backend.QuizTypeListBean;

import io.reactivex.functions.Consumer;

/**
 * A {@link Consumer} which passes the
 * loaded quiz types to the associated {@link QuizTypeListFragment}.
 */
final class QuizTypeLoadConsumer implements Consumer {

    private final QuizTypeListFragment fragment;

    private QuizTypeLoadConsumer(QuizTypeListFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(QuizTypeListFragment fragment) {
        return new QuizTypeLoadConsumer(fragment);
    }

    /**
     * The stream is untyped, so this cast assumes each item is a QuizTypeListBean. Any other type
     * throws ClassCastException.
     */
    @Override
    public void accept(Object o) {
        QuizTypeListBean list = (QuizTypeListBean) o;
        fragment.showQuizTypes(list.quizTypeList);
    }
}
