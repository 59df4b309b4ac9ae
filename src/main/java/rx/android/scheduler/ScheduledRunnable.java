/*
 * Wraps a task posted to a Handler. run passes any Throwable from the task to ErrorLogger instead
 * of letting it reach the looper. dispose removes this wrapper's pending posts from the handler.
 */
package rx.android.scheduler;

import android.os.Handler;

import Y4.c_2;

import logging.ErrorLogger;

public final class ScheduledRunnable implements Runnable, c_2 {
    public final Handler handler;
    public final Runnable task;

    public ScheduledRunnable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.task = runnable;
    }

    @Override
    public void dispose() {
        this.handler.removeCallbacks(this);
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            this.task.run();
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
    }
}
