/*
 * Runs work through one Android Handler. b() makes a new HandlerWorker on each call, all sharing
 * that handler. d() wraps the task in a ScheduledRunnable and sends it as a message with a 0 ms
 * delay. It returns the wrapper so the caller can remove the task before it runs.
 */
package rx.android.scheduler;

import app.ui.adapter.DispatchRunnable;

import W4.h_2;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import Y4.c_2;

public final class HandlerScheduler extends reactivemain.MainThreadScheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public h_2.b_2 b() {
        return new HandlerWorker(this.handler);
    }

    @Override
    public c_2 d(DispatchRunnable dispatchRunnable) {
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, dispatchRunnable);
        this.handler.sendMessageDelayed(Message.obtain(this.handler, scheduledRunnable), timeUnit.toMillis(0L));
        return scheduledRunnable;
    }
}
