package app.threads;

import android.os.Looper;

/** Checks that a call runs on the thread it must run on. */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    /** Throws IllegalArgumentException unless called on the main (UI) thread. */
    public static void verify() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
