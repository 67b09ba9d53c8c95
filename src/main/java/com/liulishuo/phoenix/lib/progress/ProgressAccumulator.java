/*
 * RxJava map function that folds per-key progress updates into one running total, counting each
 * key's latest value once. It keeps the last value seen per key and adjusts the sum by the
 * difference.
 */
package com.liulishuo.phoenix.lib.progress;

import io.reactivex.functions.Function;

import com.liulishuo.phoenix.lib.LongUtils;

import java.util.HashMap;

public class ProgressAccumulator implements Function {

    private long value;
    private final HashMap<Object, Long> valuesByKey;

    public ProgressAccumulator() {
        valuesByKey = new HashMap<>();
    }

    @Override
    public Object apply(Object obj) {
        ProgressItem item = (ProgressItem) obj;
        return accumulate(item);
    }

    public Long accumulate(ProgressItem item) {
        synchronized (this) {
            // put returns the key's previous value, or null on first sight, which unboxOrZero
            // turns into 0.
            Long prevValue = valuesByKey.put(item.key, item.value);
            // Adds only the change: A=10 gives 10, A=25 adds 15 for 25, then B=5 gives 30.
            value += item.value - LongUtils.unboxOrZero(prevValue);
            return value;
        }
    }
}
