package com.liulishuo.phoenix.lib.progress;

/**
 * Produces the progress items for one task. The aggregator calls it once per task.
 */
public interface ProgressSource {
    io.reactivex.d_2<ProgressItem> fetch(ProgressTask task);
}
