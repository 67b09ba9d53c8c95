package com.liulishuo.phoenix.ui.question.action;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Emits the elapsed fraction of durationSeconds as a Double, where 1.0 means the full duration.
 * init must be called with a lifecycle before anyone observes.
 */
public class DurationLiveData extends LiveData<Double> {
    final long durationSeconds;
    Lifecycle lifecycle;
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
        // A zero or negative duration only logs and builds no pipeline. This also keeps
        // ProgressMapper from ever dividing by zero.
        if (durationSeconds <= 0) {
            d.a.a_2.e("invalid duration: %s", durationSeconds);
            return;
        }
        // Ticks every 40 ms while the lifecycle is resumed and posts the elapsed fraction of the duration
        subscription = io.reactivex.d_2.b(40L, TimeUnit.MILLISECONDS)
                        .a(ResumedPredicate.create(this))
                        .b(TickCounter.create(this))
                        .b(MillisMapper.instance())
                        .b(DurationReachedPredicate.create(this))
                        .b(ProgressMapper.create(this))
                        .c(ProgressPoster.create(this));
    }

    @Override
    protected void onInactive() {
        // Disposing here stops the ticks whenever the LiveData has no active observers left.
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

    /**
     * Observing is refused until init has supplied the lifecycle that ResumedPredicate checks.
     */
    private void checkInitialized() {
        if (lifecycle == null) {
            throw new IllegalStateException("Action cannot be observed before init");
        }
    }
}
