package app.scheduler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Queue of waiting tasks (RxJava's trampoline worker); a cancelled entry is removed from it. */
public class EntryRegistry {
    public final Queue<ScheduledEntry> entries = new ConcurrentLinkedQueue<>();
}
