package app.util;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * Small shared helpers that the callers' code was compiled into: RxJava's subscribeOn with its null
 * check, and the string building of its error messages.
 */
public final class RxUtils {
    private RxUtils() {
    }

    /** Returns prefix followed by value, e.g. "bufferSize > 0 required but it was 0". */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    /**
     * Checks value against null (message as the NPE text) and returns source.subscribeOn(scheduler):
     * subscribing then runs the upstream on the scheduler.
     */
    public static g5.ObservableWrapper subscribeOn(Object value, String message, ObservableSource source, Scheduler scheduler) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return g5.ObservableWrapper.subscribeOnScheduler(source, scheduler);
    }
}
