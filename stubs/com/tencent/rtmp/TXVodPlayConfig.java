// Stand-in for Tencent LiteAV's TXVodPlayConfig (SDK not served): the options the stand-in player reads.
package com.tencent.rtmp;

import java.util.HashMap;
import java.util.Map;

/** Playback options: HTTP headers for fetching the media, progress interval, accurate seek. */
public class TXVodPlayConfig {

    private Map<String, String> headers = new HashMap<>();
    private int progressIntervalMs = 500;
    private boolean enableAccurateSeek = true;

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers != null ? headers : new HashMap<>();
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /** Interval of PLAY_EVT_PLAY_PROGRESS events, in milliseconds. */
    public void setProgressInterval(int intervalMs) {
        this.progressIntervalMs = intervalMs;
    }

    public int getProgressInterval() {
        return progressIntervalMs;
    }

    public void setEnableAccurateSeek(boolean enable) {
        this.enableAccurateSeek = enable;
    }

    public boolean isEnableAccurateSeek() {
        return enableAccurateSeek;
    }
}
