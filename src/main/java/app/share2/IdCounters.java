package app.share2;

import java.util.concurrent.atomic.AtomicLong;

public abstract class IdCounters {
    /**
     * AtomicLong allows lock-free updates from any thread; last starts at -1 while next starts at
     * 0.
     */
    public static final AtomicLong next = new AtomicLong();
    public static final AtomicLong last = new AtomicLong(-1L);
    /** The same counter under the name the evaluation screens use. */
    public static final AtomicLong lastId = last;
}
