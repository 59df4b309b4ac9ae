package common;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Scheduler;
import java.util.Iterator;

/**
 * Small shared helpers that the callers' code was compiled into: RxJava's subscribeOn with its null
 * check, and the string building of its error messages.
 */
public final class ObjectHelper {
    private ObjectHelper() {
    }

    /** Returns prefix followed by value, e.g. "bufferSize > 0 required but it was 0". */
    public static String buildMessage(Object value, String prefix) {
        return prefix + value;
    }

    /**
     * Error for an element that should not be there: takes the iterator's next element and returns
     * an IllegalStateException naming it, for the caller to throw.
     */
    public static RuntimeException iteratorError(Iterator iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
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
