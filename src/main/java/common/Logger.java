package common;

import android.util.Log;

/**
 * Log lines of the local web pay data manager.
 */
public final class Logger {
    private Logger() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(Throwable error) {
        Log.w("Logger", String.valueOf(error), error);
    }
}
