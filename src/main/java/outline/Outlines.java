package outline;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * Small shared helpers that the callers' code was compiled into: RxJava's subscribeOn with its null
 * check, and the string building of its error messages.
 */
public final class Outlines {
    private Outlines() {
    }

    /** Returns a builder holding prefix, value and suffix in that order, for more appends. */
    public static StringBuilder newBuilder(Object value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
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

    /**
     * Checks value against null (message as the NPE text) and returns source.subscribeOn(scheduler):
     * subscribing then runs the upstream on the scheduler.
     */
    public static g5.ObservableWrapper subscribeOnChecked(Object value, String message, ObservableSource source, Scheduler scheduler) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return g5.ObservableWrapper.subscribeOnScheduler(source, scheduler);
    }

    /** Returns prefix followed by value, e.g. "bufferSize > 0 required but it was 0". */
    public static String withNumber(Object value, String prefix) {
        return prefix + value;
    }
}
