package rxandroid;

import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.MainScheduler;

/**
 * Holder of the main-thread scheduler (a Handler on the main Looper) under the names this package's
 * callers use.
 */
public final class RxAndroidSchedulers {
    public static final HandlerScheduler mainThread = MainScheduler.mainThread;

    private RxAndroidSchedulers() {
    }
}
