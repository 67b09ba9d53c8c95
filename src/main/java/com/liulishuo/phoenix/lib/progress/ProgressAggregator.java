/*
 * Combines progress from several download tasks into one stream of running totals. The constructor
 * fetches a Flowable for each task from the source, and observe merges them and passes each item
 * through a ProgressAccumulator.
 */
package com.liulishuo.phoenix.lib.progress;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class ProgressAggregator {

    private final ProgressSource source;
    private final List<ProgressTask> tasks;
    private final List<Flowable<ProgressItem>> observables;
    private long total;

    public ProgressAggregator(ProgressSource source, List<ProgressTask> tasks, long totalOverride) {
        this.source = source;
        this.tasks = tasks;
        this.observables = new ArrayList<>();

        for (ProgressTask task : tasks) {
            // fetch runs here, once per task, at construction time.
            observables.add(source.fetch(task));
            // A positive override leaves total at zero.
            if (totalOverride <= 0) {
                total += task.total;
            }
        }
    }

    public Flowable<Long> observe(int maxConcurrency) {
        // merge subscribes to at most maxConcurrency task streams at once; each observe call gets
        // its own accumulator, starting from zero.
        return Flowable.merge(observables, maxConcurrency)
                .map(new ProgressAccumulator());
    }
}
