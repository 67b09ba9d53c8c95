/*
 * Logs each progress item reaching the doOnNext hook of the audio progress stream at verbose
 * level, and hands out one shared instance for every use.
 */
package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.lib.progress.ProgressItem;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class ProgressLogger implements Consumer {

    private static final ProgressLogger INSTANCE = new ProgressLogger();

    private ProgressLogger() {}

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object object) {
        // The cast requires that upstream emits only ProgressItem values; the mapper placed before
        // this hook guarantees that.
        Timber.v("flat progress: %s", ((ProgressItem) object).toString());
    }
}
