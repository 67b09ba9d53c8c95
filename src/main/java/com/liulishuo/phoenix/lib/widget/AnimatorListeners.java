/*
 * Builds animator listeners that react only to the end of an animation.
 */
package com.liulishuo.phoenix.lib.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorListeners {

    public static Animator.AnimatorListener createEndListener(final Runnable endAction) {
        return new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A null action is allowed, so the listener then does nothing beyond the
                // superclass call.
                if (endAction != null) {
                    endAction.run();
                }
            }
        };
    }
}
