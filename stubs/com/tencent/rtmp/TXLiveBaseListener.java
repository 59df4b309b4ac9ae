// Stand-in for Tencent LiteAV's TXLiveBaseListener (SDK not served): SDK-wide callbacks, all optional.
package com.tencent.rtmp;

public abstract class TXLiveBaseListener {

    /** Result of {@link TXLiveBase#updateNetworkTime()}: 0 on success. */
    public void onUpdateNetworkTime(int errCode, String errMsg) {
    }

    public void onLicenceLoaded(int result, String reason) {
    }

    public void onLog(int level, String module, String log) {
    }
}
