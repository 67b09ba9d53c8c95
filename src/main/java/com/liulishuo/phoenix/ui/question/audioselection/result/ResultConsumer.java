/*
 * Success branch of the load, run on the main thread. It binds the summary to the screen layout,
 * fills the adapter with its groups, and then refreshes the whole list.
 */
package com.liulishuo.phoenix.ui.question.audioselection.result;

import io.reactivex.functions.Consumer;

final class ResultConsumer implements Consumer {
    private final ListeningResultActivity activity;

    private ResultConsumer(ListeningResultActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ListeningResultActivity activity) {
        return new ResultConsumer(activity);
    }

    @Override
    public void accept(Object o) {
        ResultSummary summary = (ResultSummary) o;
        activity.binding.setResult(summary);
        // Quiz types 1 and 2 number questions straight across groups; any other type restarts at 1
        // for each group.
        boolean continuousNumbering = summary.quizType == 2 || summary.quizType == 1;
        activity.adapter.setItems(summary.groups, continuousNumbering);
        activity.adapter.notifyDataSetChanged();
    }
}
