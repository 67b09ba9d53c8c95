/*
 * Unboxes a Long, treating null as zero so callers skip null checks.
 */
package com.liulishuo.phoenix.lib;

public class LongUtils {

    public static long unboxOrZero(Long obj) {
        return obj == null ? 0 : obj;
    }

}
