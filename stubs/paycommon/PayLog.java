// Stand-in for Alipay SDK's logger (SDK not served; the app's files name it paycommon.PayLog).
package paycommon;

import android.util.Log;

public final class PayLog {

    private static final String TAG = "msp";

    private PayLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }

    public static void error(Throwable t) {
        Log.e(TAG, "error", t);
    }
}
