package app.click;

import android.os.SystemClock;

/** Drops a repeat tap that comes too soon after the last accepted one. */
public final class ClickGuard {
    /** Taps closer together than this (ms) count as one. */
    public static final long INTERVAL_MS = 800;
    private static long lastClickTime;

    private ClickGuard() {
    }

    /**
     * True when the last accepted tap was less than {@link #INTERVAL_MS} ago (this tap should be
     * ignored); otherwise records this tap and returns false.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
