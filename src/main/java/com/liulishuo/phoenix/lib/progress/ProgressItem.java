/*
 * Immutable progress update for one key: its latest cumulative value and its expected total.
 */
package com.liulishuo.phoenix.lib.progress;

public class ProgressItem {
    public final Object key;
    public final long value;
    public final long total;

    public ProgressItem(Object key, long value, long total) {
        this.key = key;
        this.value = value;
        this.total = total;
    }

    @Override
    public String toString() {
        return "ProgressItem(key=" + this.key + ", value=" + this.value + ", total=" + this.total + ")";
    }
}
