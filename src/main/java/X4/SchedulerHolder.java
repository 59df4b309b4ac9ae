package X4;

import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.MainScheduler;

/**
 * Holder of the main-thread scheduler (a Handler on the main Looper) under the names this package's
 * callers use.
 */
public final class SchedulerHolder {
    public static final HandlerScheduler mainThread = MainScheduler.mainThread;

    private SchedulerHolder() {
    }
}
