package rxschedulers;

/**
 * Holder of the IO scheduler (the one instance l5.g_2.b) under the names this package's callers use.
 */
public final class Schedulers {
    public static final rx.Scheduler IO = l5.g_2.b;

    private Schedulers() {
    }
}
