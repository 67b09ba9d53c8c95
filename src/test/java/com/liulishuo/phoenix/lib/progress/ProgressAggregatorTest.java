package com.liulishuo.phoenix.lib.progress;

import static org.junit.Assert.assertEquals;

import io.reactivex.Flowable;

import java.util.Arrays;

import org.junit.Test;

/** A unit's download progress is the sum of each file's latest bytes, file after file. */
public class ProgressAggregatorTest {

    @Test
    public void sumsTheLatestValueOfEachTaskAndRestartsPerObserve() {
        ProgressSource source = task -> task.url.equals("a")
                ? Flowable.just(new ProgressItem("a", 30, 50), new ProgressItem("a", 50, 50))
                : Flowable.just(new ProgressItem(task.url, 20, 20));
        ProgressAggregator aggregator = new ProgressAggregator(source,
                Arrays.asList(new ProgressTask("a", 0), new ProgressTask("b", 0)), 70);

        aggregator.observe(1).test().assertValues(30L, 50L, 70L).assertComplete();
        // a second download of the same unit counts from zero again
        assertEquals(Arrays.asList(30L, 50L, 70L), aggregator.observe(1).toList().blockingGet());
    }
}
