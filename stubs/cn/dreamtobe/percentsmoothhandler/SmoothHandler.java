// Stand-in for PercentSmoothHandler's SmoothHandler (cn.dreamtobe.percentsmoothhandler), which no
// registry serves here; ui/unit/UnitDownloadProgressView uses it for its download ring. It moves the
// target's percent to the goal in STEPS equal steps posted on the main looper, so each step is drawn.
package cn.dreamtobe.percentsmoothhandler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SmoothHandler extends Handler {

    private static final int MSG_STEP = 1;
    private static final int STEPS = 10;
    private static final long STEP_DELAY_MILLIS = 20;

    // Weak, so a pending step does not keep a detached view alive.
    private final WeakReference<ISmoothTarget> targetRef;
    private float goal;
    private float step;

    public SmoothHandler(WeakReference<ISmoothTarget> targetRef) {
        super(Looper.getMainLooper());
        this.targetRef = targetRef;
    }

    /**
     * Starts moving towards percent from wherever the target is now; a new goal replaces the one
     * still in progress.
     */
    public void loopSmooth(float percent) {
        ISmoothTarget target = targetRef.get();
        if (target == null) {
            return;
        }
        removeMessages(MSG_STEP);
        goal = percent;
        step = (percent - target.getPercent()) / STEPS;
        sendEmptyMessage(MSG_STEP);
    }

    @Override
    public void handleMessage(Message msg) {
        ISmoothTarget target = targetRef.get();
        if (target == null) {
            return;
        }
        float next = target.getPercent() + step;
        // The last step lands exactly on the goal, so 1 reads as complete.
        if (step == 0 || (step > 0 ? next >= goal : next <= goal)) {
            target.setPercent(goal);
            return;
        }
        target.setPercent(next);
        sendEmptyMessageDelayed(MSG_STEP, STEP_DELAY_MILLIS);
    }
}
