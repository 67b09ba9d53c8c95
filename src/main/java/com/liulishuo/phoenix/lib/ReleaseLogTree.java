package com.liulishuo.phoenix.lib;

import android.util.Log;

public class ReleaseLogTree extends d.a.a_2.a_3 {
    @Override
    protected void b(int priority, String tag, String message, Throwable t) {
        // Only WARN, ERROR and ASSERT priorities pass; lower ones are dropped.
        if (priority >= Log.WARN) {
            com.a.a.a_2.c(priority, tag, message);
        }
    }
}
