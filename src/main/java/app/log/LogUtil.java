package app.log;

import android.util.Log;

/** Error log lines of the app's helpers, under one tag. */
public final class LogUtil {
    public static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
