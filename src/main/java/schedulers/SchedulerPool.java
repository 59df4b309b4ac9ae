package schedulers;

/**
 * Holder of the IO scheduler (the one instance l5.g_2.b) under the names this package's callers use.
 */
public final class SchedulerPool {
    public static final rx.Scheduler BACKGROUND = l5.g_2.b;
    public static final rx.Scheduler background = l5.g_2.b;
    public static final rx.Scheduler io = l5.g_2.b;

    private SchedulerPool() {
    }
}
