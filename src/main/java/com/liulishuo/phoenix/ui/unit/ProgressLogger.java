package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.lib.progress.ProgressItem;

import io.reactivex.functions.Consumer;

/**
 * Holds no state, so one shared instance serves every stream. Expects ProgressItem values.
 */
final class ProgressLogger implements Consumer {

    private static final ProgressLogger INSTANCE = new ProgressLogger();

    private ProgressLogger() {}

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object object) {
        d.a.a_2.k("flat progress: %s", ((ProgressItem) object).toString());
    }
}
