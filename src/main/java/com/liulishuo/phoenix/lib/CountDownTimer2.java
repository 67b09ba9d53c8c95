package com.liulishuo.phoenix.lib;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Countdown timer based on elapsed realtime.
 * Ticks that would come too frequently are skipped.
 */
public abstract class CountDownTimer2 {
    /**
     * This is an absolute deadline on the elapsedRealtime clock, fixed at construction, so calling
     * start again after cancel does not extend it.
     */
    private final long mStopTimeMillis;
    private final long mInterval;
    private boolean mCancelled = false;

    /**
     * Uses the Looper of the constructing thread, which must have one; tick messages are handled
     * there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Takes the same lock as cancel and start, so a message already dequeued when cancel
            // ran sees the flag and stops.
            synchronized (CountDownTimer2.this) {
                if (mCancelled) {
                    return;
                }

                final long millisLeft = mStopTimeMillis - SystemClock.elapsedRealtime();

                // onFinish fires and no further message is queued.
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < mInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    // Read before onTick so that time spent in the callback is subtracted from the
                    // next delay.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + mInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += mInterval;

                    // Example: with an interval of 1000 ms and an onTick that took 2300 ms, a
                    // delay of -1300 becomes 700, so the ticks at 1000 and 2000 are skipped.
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    /**
     * millisInFuture counts from construction, not from start. countDownInterval must be positive,
     * or the catch-up loop in the handler cannot end.
     */
    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        mInterval = countDownInterval;
        mStopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        // Set under the lock before pending messages are removed, so none of them can tick
        // afterwards.
        this.mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * Start the countdown.
     */
    public final synchronized CountDownTimer2 start() {
        // This clears an earlier cancel. The deadline stays the one set in the constructor.
        this.mCancelled = false;

        // An expired deadline finishes synchronously on the calling thread, without any tick.
        if (mStopTimeMillis <= SystemClock.elapsedRealtime()) {
            onFinish();
        } else {
            // The first message is posted without delay. It ticks only if at least one interval
            // remains.
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }

        return this;
    }


    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


    /**
     * This is the only message type, which lets cancel remove every pending tick by this value.
     */
    private static final int MSG = 1;
}
