package app.scheduler;

/** A task waiting in an EntryRegistry (RxJava's trampoline TimedRunnable); cancelled skips it. */
public class ScheduledEntry {
    public volatile boolean cancelled;
}
