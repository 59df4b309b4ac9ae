package rx;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Bottom of the general Scheduler alias chain: the IO scheduler's type (l5.g_2.b), assignable to
 * W4.h_2, reactive.Scheduler, rx.core.Scheduler and the other aliases. It runs work on the wrapped
 * RxJava scheduler. Main-thread schedulers extend it through the protected constructor and bring
 * their own workers.
 */
public class Scheduler extends io.reactivex.Scheduler {
    private final io.reactivex.rxjava3.core.Scheduler delegate;

    public Scheduler(io.reactivex.rxjava3.core.Scheduler delegate) {
        this.delegate = Objects.requireNonNull(delegate, "delegate is null");
    }

    /** For subclasses that override b() with their own workers. */
    protected Scheduler() {
        this.delegate = null;
    }

    @Override
    public W4.h_2.b_2 b() {
        if (delegate == null) {
            throw new IllegalStateException(getClass().getName() + " must override b()");
        }
        return new DelegateWorker(delegate.createWorker());
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (delegate != null) {
            return delegate.scheduleDirect(run, delay, unit);
        }
        return super.scheduleDirect(run, delay, unit);
    }

    @Override
    public long now(TimeUnit unit) {
        return delegate != null ? delegate.now(unit) : super.now(unit);
    }

    /** Worker that passes every task to an RxJava worker. */
    private static final class DelegateWorker extends W4.h_2.b_2 {
        private final io.reactivex.rxjava3.core.Scheduler.Worker worker;

        DelegateWorker(io.reactivex.rxjava3.core.Scheduler.Worker worker) {
            this.worker = worker;
        }

        @Override
        public Y4.c_2 c(Runnable task, TimeUnit unit) {
            return Y4.c_2.wrap(worker.schedule(task));
        }

        @Override
        public Disposable schedule(Runnable task, long delay, TimeUnit unit) {
            return worker.schedule(task, delay, unit);
        }

        @Override
        public void dispose() {
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }
    }
}
