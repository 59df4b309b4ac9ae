package app.schedulers;

/**
 * Holder of the IO scheduler (the one instance l5.g_2.b) under the names this package's callers use.
 */
public final class WorkerPools {
    public static final rx.Scheduler background = l5.g_2.b;

    private WorkerPools() {
    }
}
