package l5;

/**
 * Holder of the IO scheduler (the one instance l5.g_2.b) under the names this package's callers use.
 */
public final class Schedulers {
    public static final rx.Scheduler b = l5.g_2.b;

    private Schedulers() {
    }
}
