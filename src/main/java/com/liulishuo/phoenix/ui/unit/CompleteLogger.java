/*
 * Logs a verbose Timber message when the audio progress stream built in UnitAudioFunction
 * completes, and hands out one shared instance for every use.
 */
package com.liulishuo.phoenix.ui.unit;

import io.reactivex.functions.Action;
import timber.log.Timber;

final class CompleteLogger implements Action {

    private static final CompleteLogger INSTANCE = new CompleteLogger();

    public static Action getInstance() {
        return INSTANCE;
    }

    private CompleteLogger() {}

    @Override
    public void run() {
        Timber.v("flat complete");
    }
}
