// Stand-in for Umeng's UMConfigure (SDK not served): analytics set-up that starts nothing and
// records nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean logEnabled;

    /** Initialises analytics: here nothing is started and no data is collected. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // no analytics here
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isDebugLog() {
        return logEnabled;
    }
}
