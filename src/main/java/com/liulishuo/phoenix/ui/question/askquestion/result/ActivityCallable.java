package com.liulishuo.phoenix.ui.question.askquestion.result;

import java.util.concurrent.Callable;

/**
 * Exposes the activity's queryUnit() as a Callable. It holds a strong reference to the
 * activity.
 */
final class ActivityCallable implements Callable {
    private final AskQuestionResultActivity activity;

    private ActivityCallable(AskQuestionResultActivity activity) {
        this.activity = activity;
    }

    public static Callable create(AskQuestionResultActivity activity) {
        return new ActivityCallable(activity);
    }

    @Override
    public Object call() {
        return activity.queryUnit();
    }
}
