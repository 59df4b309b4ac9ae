package mainthread;

/**
 * Main-thread (Handler) scheduler under the name this package's callers use. Links the alias chain
 * down to rx.android.scheduler.HandlerScheduler, which does the work.
 */
public abstract class LooperScheduler extends app.mainthread.LooperScheduler {
    protected LooperScheduler() {
        super();
    }
}
