package reactive.plugins;

/**
 * Holder of the IO scheduler (the one instance l5.g_2.b) under the names this package's callers use.
 */
public final class SchedulerRegistry {
    public static final rx.Scheduler workerScheduler = l5.g_2.b;

    private SchedulerRegistry() {
    }
}
