/*
 * Immutable description of one task: its url and expected total.
 */
package com.liulishuo.phoenix.lib.progress;

public class ProgressTask {
    public final String url;
    public final long total;

    public ProgressTask(String url, long total) {
        this.url = url;
        this.total = total;
    }
}
