/*
 * Holds the counters, timing values and queue of one stream, and reset begins a new measuring
 * round.
 */
package app.stream;

import streaming.DataBuffer;
import streaming.StreamListener;

import buffers.RingBuffer;

public class StreamState {
    public int index;
    public final DataBuffer buffer = new DataBuffer();
    public long lastTime;
    public long elapsed;
    public long startTime;
    public StreamListener listener;
    public long totalBytes;
    public boolean paused;
    public int count;
    public final RingBuffer queue = new RingBuffer(4, 0);
    public int previousCount;
    public int currentCount;
    public boolean active;
    public long totalTime;

    public final void reset() {
        // The finished round's count is kept in previousCount; index, count, totals, active,
        // listener and buffer are left as they are.
        this.previousCount = this.currentCount;
        this.currentCount = 0;
        this.startTime = 0L;
        this.elapsed = 0L;
        this.lastTime = 0L;
        this.paused = false;
        // Only clearing the queue is done while holding this object's lock.
        synchronized (this) {
            this.queue.clear();
        }
    }
}
