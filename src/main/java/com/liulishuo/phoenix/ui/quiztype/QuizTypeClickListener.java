/*
 * Per-holder click handler: each click is reported to the analytics agent, then the quiz type
 * bound to the holder at that moment is passed to the adapter's listener, if one is set.
 */
package com.liulishuo.phoenix.ui.quiztype;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * An {@link android.view.View.OnClickListener} associated with a {@link
 * QuizTypeAdapter.QuizTypeViewHolder} and will route the click event
 * to {@link QuizTypeListFragment.OnQuizTypeClickListener}.
 */
final class QuizTypeClickListener implements View.OnClickListener {

    private final QuizTypeAdapter adapter;
    private final QuizTypeAdapter.QuizTypeViewHolder holder;

    private QuizTypeClickListener(QuizTypeAdapter adapter,
                                  QuizTypeAdapter.QuizTypeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(QuizTypeAdapter adapter,
                                              QuizTypeAdapter.QuizTypeViewHolder holder) {
        return new QuizTypeClickListener(adapter, holder);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (adapter.listener != null) {
            // holder.quizType is read on each click rather than when the listener is created, so
            // it follows any rebinding of the holder.
            adapter.listener.onQuizTypeClick(holder.quizType);
        }
    }
}
