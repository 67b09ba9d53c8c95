/*
 * Produces the stream of progress updates for one task.
 */
package com.liulishuo.phoenix.lib.progress;

import io.reactivex.Flowable;

public interface ProgressSource {
    Flowable<ProgressItem> fetch(ProgressTask task);
}
