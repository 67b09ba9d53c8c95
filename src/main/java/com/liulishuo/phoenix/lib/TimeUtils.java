/*
 * Formats a second count as minutes and seconds, e.g. 125 becomes "02:05".
 */
package com.liulishuo.phoenix.lib;

import java.util.Locale;

public final class TimeUtils {

    public static String formatDuration(long seconds) {
        long minutes = seconds / 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds - 60 * minutes);
    }

}
