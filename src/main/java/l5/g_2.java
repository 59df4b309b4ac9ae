package l5;

/**
 * RxJava's Schedulers: b is the IO scheduler (RxJava's cached thread pool for blocking work such
 * as network calls). Every other IO holder (schedulers.RxPlugins.IO, l5.RxPlugins.io, ...) hands
 * out this same instance.
 */
public final class g_2 {
    public static final rx.Scheduler b = new rx.Scheduler(io.reactivex.rxjava3.schedulers.Schedulers.io());

    private g_2() {
    }
}
