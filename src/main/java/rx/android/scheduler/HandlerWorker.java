/*
 * Posts tasks to a Handler and can cancel all of its own pending tasks at once.
 */
package rx.android.scheduler;

import W4.h_2;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import Y4.c_2;

public final class HandlerWorker extends h_2.b_2 {
    public volatile boolean disposed;
    public final Handler handler;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    // Posts the task to the handler without delay; the given unit is not used
    @Override
    public c_2 c(Runnable runnable, TimeUnit timeUnit) {
        TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;
        if (timeUnit2 == null) {
            throw new NullPointerException("unit == null");
        }
        if (this.disposed) {
            return b5.d.INSTANCE;
        }
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
        Message obtain = Message.obtain(this.handler, scheduledRunnable);
        // Tagging the message with this worker lets dispose remove every pending message of this
        // worker through removeCallbacksAndMessages(this). Other workers on the same handler are
        // left alone.
        obtain.obj = this;
        this.handler.sendMessageDelayed(obtain, timeUnit2.toMillis(0L));
        // Re-checks disposed after posting. If dispose ran in between, the task just posted is
        // removed and b5.d.INSTANCE is returned.
        if (!this.disposed) {
            return scheduledRunnable;
        }
        this.handler.removeCallbacks(scheduledRunnable);
        return b5.d.INSTANCE;
    }

    @Override
    public void dispose() {
        this.disposed = true;
        this.handler.removeCallbacksAndMessages(this);
    }
}
