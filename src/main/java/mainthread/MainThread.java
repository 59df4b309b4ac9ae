package mainthread;

import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.MainScheduler;

/**
 * Holder of the main-thread scheduler (a Handler on the main Looper) under the names this package's
 * callers use.
 */
public final class MainThread {
    public static final HandlerScheduler SCHEDULER = MainScheduler.mainThread;
    public static final HandlerScheduler scheduler = MainScheduler.mainThread;

    private MainThread() {
    }
}
