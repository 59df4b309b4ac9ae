package l5;

/**
 * Holder of the IO scheduler (the one instance l5.g_2.b) under the names this package's callers use.
 */
public final class RxPlugins {
    public static final rx.Scheduler io = l5.g_2.b;
    public static final rx.Scheduler ioScheduler = l5.g_2.b;

    private RxPlugins() {
    }
}
