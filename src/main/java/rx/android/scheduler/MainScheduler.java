package rx.android.scheduler;

import android.os.Handler;
import android.os.Looper;

// Holds the scheduler that posts work to the main thread
public abstract class MainScheduler {
    /**
     * Bound to the main looper at class load, so every task posted through it runs on the UI
     * thread.
     */
    public static final HandlerScheduler mainThread = new HandlerScheduler(new Handler(Looper.getMainLooper()));
}
