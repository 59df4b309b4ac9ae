package app.dispatcher;

import android.util.Log;

/**
 * Errors of queued tasks.
 */
public final class ExceptionHandler {
    private ExceptionHandler() {
    }

    /**
     * A queued task failed: the error goes to the context when it is an uncaught-exception handler,
     * else to the current thread's one, as an uncaught error of that thread.
     */
    public static void handle(Object context, Throwable error) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = context instanceof Thread.UncaughtExceptionHandler
                ? (Thread.UncaughtExceptionHandler) context : thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        } else {
            Log.e("ExceptionHandler", "task failed", error);
        }
    }
}
