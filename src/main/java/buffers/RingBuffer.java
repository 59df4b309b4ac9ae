package buffers;

import java.util.ArrayDeque;

/**
 * A bounded queue of the latest entries: once {@link #capacity} entries are held, adding another
 * drops the oldest. {@link app.stream.StreamState} clears it on reset.
 */
public final class RingBuffer extends ArrayDeque<Object> {
    public final int capacity;
    /** The second constructor value as given (StreamState passes 0); kept for its readers. */
    public final int flags;

    public RingBuffer(int capacity, int flags) {
        super(Math.max(1, capacity));
        this.capacity = Math.max(1, capacity);
        this.flags = flags;
    }

    @Override
    public void addLast(Object item) {
        if (size() >= capacity) {
            pollFirst();
        }
        super.addLast(item);
    }

    @Override
    public boolean add(Object item) {
        addLast(item);
        return true;
    }

    @Override
    public boolean offer(Object item) {
        addLast(item);
        return true;
    }
}
