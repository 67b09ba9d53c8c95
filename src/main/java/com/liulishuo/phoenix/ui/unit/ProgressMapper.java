/*
 * Turns each Long emitted by the aggregated audio progress stream into a ProgressItem that carries
 * that value together with the unit's total audio size, which is fixed when create is called.
 */
package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.lib.progress.ProgressItem;

import io.reactivex.functions.Function;

/**
 * Long -> ProgressItem
 */
final class ProgressMapper implements Function {

    private final long audioSize;

    private ProgressMapper(long audioSize) {
        this.audioSize = audioSize;
    }

    public static Function create(long audioSize) {
        return new ProgressMapper(audioSize);
    }

    @Override
    public Object apply(Object o) {
        return new ProgressItem(null, (Long) o, audioSize);
    }
}
