/*
 * Holds one evaluation request's start time, data and text, plus a volatile done flag whose writes
 * are seen by other threads and a callback that can be replaced after construction.
 */
package app.dispatch2;

import android.os.Parcelable;

public final class PendingRecord {
    public Runnable callback;
    public final Parcelable data;
    public volatile boolean done;
    public final long startTime;
    public final String text;

    public PendingRecord(long startTime, Parcelable data, String text) {
        this.startTime = startTime;
        this.data = data;
        this.text = text;
    }
}
