package app.time;

import app.util.TimeUtils;

/** Play positions as text. */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /** Milliseconds as "mm:ss" (or "hh:mm:ss" from one hour on). */
    public static String formatTime(long millis) {
        return TimeUtils.formatShortDuration((int) (millis / 1000L));
    }
}
