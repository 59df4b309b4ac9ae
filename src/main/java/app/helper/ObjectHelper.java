package app.helper;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * Small shared helpers that the callers' code was compiled into: RxJava's subscribeOn with its null
 * check, and the string building of its error messages.
 */
public final class ObjectHelper {
    private ObjectHelper() {
    }

    /** Returns first, value and last joined into one string. */
    public static String concat(String first, Object value, String last) {
        return first + value + last;
    }

    /** Returns prefix followed by value, e.g. "bufferSize > 0 required but it was 0". */
    public static String concatInt(Object value, String prefix) {
        return prefix + value;
    }

    /** Linear step from start towards end: (end - start) * fraction + base. */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    /** Returns a builder holding prefix, value and suffix in that order, for more appends. */
    public static StringBuilder newBuilder(Object value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /** Returns prefix followed by value, e.g. "bufferSize > 0 required but it was 0". */
    public static String padLeft(Object value, String prefix) {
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
