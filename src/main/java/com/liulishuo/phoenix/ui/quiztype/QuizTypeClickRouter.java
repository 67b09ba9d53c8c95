/*
 * Turns a quiz type click into opening UnitListActivity with that quiz type's title and type,
 * using the owning fragment's context.
 */
package com.liulishuo.phoenix.ui.quiztype;

import com.liulishuo.phoenix.backend.QuizTypeBean;
import com.liulishuo.phoenix.ui.unit.UnitListActivity;

/**
 * An {@link QuizTypeListFragment.OnQuizTypeClickListener} which routes the click
 * event from {@link QuizTypeClickListener}.
 */
final class QuizTypeClickRouter implements QuizTypeListFragment.OnQuizTypeClickListener {

    private final QuizTypeListFragment fragment;

    private QuizTypeClickRouter(QuizTypeListFragment fragment) {
        this.fragment = fragment;
    }

    public static QuizTypeListFragment.OnQuizTypeClickListener create(QuizTypeListFragment
                                                                              fragment) {
        return new QuizTypeClickRouter(fragment);
    }

    @Override
    public void onQuizTypeClick(QuizTypeBean quizType) {
        // getContext is read on each click, so a detached fragment passes null here.
        UnitListActivity.start(fragment.getContext(), quizType.title, quizType.type);
    }
}
