/*
 * Publishes progress as a fraction of a fixed duration, rising from 0 to 1, to LiveData observers.
 * When an observer becomes active, onActive starts a 40 ms RxJava interval. Helper functions in
 * the pipeline read this object's durationSeconds, lifecycle and tickCounter, so only ticks taken
 * while the lifecycle is resumed count toward progress. init must be called before observe or
 * observeForever, which throw otherwise. The interval is disposed in onInactive.
 */
package com.liulishuo.phoenix.ui.question.action;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public class DurationLiveData extends MutableLiveData<Double> {
    final long durationSeconds;
    Lifecycle lifecycle;
    /**
     * onInactive does not reset this counter, so a later onActive carries on from the ticks
     * already counted.
     */
    final AtomicInteger tickCounter = new AtomicInteger();
    private Disposable subscription;

    public DurationLiveData(long durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public void init(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    protected void onActive() {
        // Without a positive duration the progress fraction has no meaning, so no interval starts
        // and observers receive nothing.
        if (durationSeconds <= 0) {
            Timber.e("invalid duration: %s", durationSeconds);
            return;
        }
        // Ticks every 40 ms while the lifecycle is resumed and posts the elapsed fraction of the duration
        subscription = Flowable.interval(40L, TimeUnit.MILLISECONDS)
                        .filter(ResumedPredicate.create(this))
                        .map(TickCounter.create(this))
                        .map(MillisMapper.instance())
                        .takeUntil(DurationReachedPredicate.create(this))
                        .map(ProgressMapper.create(this))
                        .subscribe(ProgressPoster.create(this));
    }

    @Override
    protected void onInactive() {
        // The null check covers an onInactive that follows an onActive which returned early for a
        // bad duration.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<Double> observer) {
        checkInitialized();
        super.observe(owner, observer);
    }

    @Override
    public void observeForever(Observer<Double> observer) {
        checkInitialized();
        super.observeForever(observer);
    }

    private void checkInitialized() {
        if (lifecycle == null) {
            throw new IllegalStateException("Action cannot be observed before init");
        }
    }
}
