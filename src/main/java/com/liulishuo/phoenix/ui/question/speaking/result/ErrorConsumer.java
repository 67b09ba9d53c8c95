/*
 * Final error handler for the article-reading result pipeline: it logs the throwable with Timber
 * and then passes it to the activity's handleError, so a failure in fetching or mapping ends here.
 */
package com.liulishuo.phoenix.ui.question.speaking.result;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class ErrorConsumer implements Consumer<Throwable> {
    private final ArticleReadingResultActivity activity;

    private ErrorConsumer(ArticleReadingResultActivity activity) {
        this.activity = activity;
    }

    public static Consumer<Throwable> create(ArticleReadingResultActivity activity) {
        return new ErrorConsumer(activity);
    }

    @Override public void accept(Throwable throwable) throws Exception {
        Timber.e(throwable, "error displaying result");

        activity.handleError(throwable);
    }
}
