package K5;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The producer of a callback flow: the scope its block runs in, with the channel {@link #e} the
 * block sends to. The block must close the channel before it returns.
 */
public class p_2 implements q_2 {
    public final Channel e = new Channel();

    /** The send side of the producer's channel. */
    public static class Channel {
        private final LinkedBlockingQueue<Object> items = new LinkedBlockingQueue<>();
        private volatile boolean closed;

        /** Queues an item; false once the channel is closed. */
        public boolean send(Object item) {
            if (closed) {
                return false;
            }
            items.add(item);
            return true;
        }

        /** Next queued item, or null when none is waiting. */
        public Object poll() {
            return items.poll();
        }

        public void close() {
            closed = true;
        }

        /** Whether the channel is closed for sending. */
        public boolean n() {
            return closed;
        }
    }
}
