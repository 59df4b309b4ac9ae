/*
 * Resolves the main-thread HandlerScheduler once, when the class loads, from
 * MainScheduler.mainThread. A null value raises an exception, which is passed through j5.c_2.b and
 * thrown. Class initialization then fails instead of leaving mainScheduler null.
 */
package rx.android.scheduler;

public abstract class SchedulerHolder {
    public static final HandlerScheduler mainScheduler;

    static {
        HandlerScheduler handlerScheduler;
        try {
            HandlerScheduler handlerScheduler2 = MainScheduler.mainThread;
            if (handlerScheduler2 == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            handlerScheduler = handlerScheduler2;
        } catch (Throwable th) {
            throw j5.c_2.b(th);
        }
        mainScheduler = handlerScheduler;
    }

    // The same scheduler under the other names callers use.
    public static final HandlerScheduler main = mainScheduler;
    public static final HandlerScheduler mainThread = mainScheduler;
    public static final HandlerScheduler MAIN_THREAD = mainScheduler;
}
