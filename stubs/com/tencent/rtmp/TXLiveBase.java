// Stand-in for Tencent LiteAV's TXLiveBase (SDK not served): no time service; the device clock stands
// for the network time.
package com.tencent.rtmp;

import android.os.Handler;
import android.os.Looper;

public class TXLiveBase {

    private static volatile TXLiveBaseListener listener;

    public static void setListener(TXLiveBaseListener l) {
        listener = l;
    }

    /**
     * Starts a network time update. There is no time server here: the device clock is taken as the
     * network time, and the listener hears code 0 on the main thread.
     */
    public static int updateNetworkTime() {
        final TXLiveBaseListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onUpdateNetworkTime(0, "device clock"));
        }
        return 0;
    }

    /** The network time in milliseconds: here, the device clock. */
    public static long getNetworkTimestamp() {
        return System.currentTimeMillis();
    }
}
