package W4;

import app.ui.adapter.DispatchRunnable;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * RxJava's Scheduler (root of the alias chain W4.h_2 -> ... -> rx.Scheduler -> main-thread
 * aliases -> rx.android.scheduler.HandlerScheduler). b() is createWorker, d(...) is scheduleDirect.
 */
public abstract class h_2 extends io.reactivex.rxjava3.core.Scheduler {

    /** Creates a worker (RxJava's createWorker under its compiled name). */
    public abstract b_2 b();

    @Override
    public Worker createWorker() {
        return b();
    }

    /** Runs task once on this scheduler; disposing the result cancels it if it has not run. */
    public Y4.c_2 d(Runnable task) {
        return Y4.c_2.wrap(scheduleDirect(task));
    }

    /** The same as d(Runnable), for the app's DispatchRunnable tasks. */
    public Y4.c_2 d(DispatchRunnable task) {
        return Y4.c_2.wrap(scheduleDirect(task));
    }

    /**
     * RxJava's Scheduler.Worker. c(task, unit) posts a task to run without delay; delayed tasks wait
     * on RxJava's computation scheduler and are then posted through c.
     */
    public abstract static class b_2 extends Worker {

        public abstract Y4.c_2 c(Runnable task, TimeUnit unit);

        @Override
        public Disposable schedule(Runnable task, long delay, TimeUnit unit) {
            if (delay <= 0) {
                return c(task, unit);
            }
            CompositeDisposable slot = new CompositeDisposable();
            Disposable timer = Schedulers.computation().scheduleDirect(() -> {
                if (!slot.isDisposed()) {
                    slot.add(c(task, TimeUnit.NANOSECONDS));
                }
            }, delay, unit);
            slot.add(timer);
            return slot;
        }

        /** Workers that keep their own flag (HandlerWorker.disposed) report false here. */
        @Override
        public boolean isDisposed() {
            return false;
        }
    }
}
