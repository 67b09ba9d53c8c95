/*
 * Drives a one-second DurationLiveData with a hand-built lifecycle and checks that its values, the
 * elapsed share of that second, arrive only while the owner is resumed. The values must rise
 * strictly and end at exactly 1.0. The main looper is idled by hand inside run, so ticks are
 * delivered only there.
 */
package com.liulishuo.phoenix.ui.question.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recorded types' countdowns: the elapsed share of their seconds, counted only while resumed. */
@RunWith(RobolectricTestRunner.class)
public class DurationLiveDataTest {
    /**
     * A one-element array lets the owner lambda on the next line reach the registry, which itself
     * needs that owner in order to be built.
     */
    private final LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
    private final LifecycleOwner page = () -> lifecycle[0];

    @Test
    public void countsOnlyWhileThePageIsResumedAndEndsAtOne() throws Exception {
        lifecycle[0] = new LifecycleRegistry(page);
        DurationLiveData countdown = new DurationLiveData(1);
        countdown.init(lifecycle[0]);
        List<Double> values = new ArrayList<>();
        countdown.observe(page, values::add);

        // Started but not resumed: no value may appear.
        lifecycle[0].handleLifecycleEvent(Lifecycle.Event.ON_START);
        run(300);
        assertTrue(values.isEmpty());
        long start = System.currentTimeMillis();
        lifecycle[0].handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        run(400);
        lifecycle[0].handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        int paused = values.size();
        run(500);
        // A tick delivered while paused would raise the count.
        assertEquals(paused, values.size());
        lifecycle[0].handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        while (values.isEmpty() || values.get(values.size() - 1) < 1.0) {
            run(20);
        }
        // a second of resumed time, and the paused half second on top
        assertTrue(System.currentTimeMillis() - start >= 1450);
        // Extra idle time after reaching 1.0; the checks below show that no later value differs
        // from 1.0 or repeats it.
        run(200);
        assertEquals(1.0, values.get(values.size() - 1), 0);
        // The strict increase also rules out a second 1.0 after the end.
        for (int i = 1; i < values.size(); i++) {
            assertTrue(values.toString(), values.get(i) > values.get(i - 1));
        }
    }

    /**
     * ms is wall-clock time; the loop sleeps in 10 ms steps and idles the main looper after each
     * one, so work posted there runs inside this loop.
     */
    private static void run(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
