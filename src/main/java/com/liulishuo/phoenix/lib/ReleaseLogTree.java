/*
 * Timber tree that hands on only warning, error and assert messages; the throwable argument is not
 * passed.
 */
package com.liulishuo.phoenix.lib;

import android.util.Log;

import timber.log.Timber;

public class ReleaseLogTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (priority >= Log.WARN) {
            com.a.a.a_2.c(priority, tag, message);
        }
    }
}
