/*
 * Builds an Observable that only signals an error: the constructor hands rx.Observable a source
 * from errorSource, which calls the given Callable or RxJava Supplier for each subscription and
 * signals the Throwable it returns.
 */
package app.observable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.concurrent.Callable;

/**
 * RxJava's Observable.error(supplier): mode 0 signals, to each subscriber, the Throwable that the
 * supplier (a Callable or an RxJava Supplier) returns.
 */
public class ObservableTask<T> extends rx.Observable<T> {

    public ObservableTask(Object supplier, int mode) {
        super(errorSource(supplier, mode));
    }

    static <T> ObservableSource<T> errorSource(Object supplier, int mode) {
        // Only mode 0 exists, so any other value fails at construction.
        if (mode != 0) {
            throw new IllegalArgumentException("Unsupported mode " + mode);
        }
        if (supplier instanceof Callable) {
            Callable<?> callable = (Callable<?>) supplier;
            // The cast runs at subscription, so a non-Throwable result reaches the subscriber as a
            // ClassCastException.
            return Observable.error(() -> (Throwable) callable.call());
        }
        if (supplier instanceof Supplier) {
            Supplier<?> rxSupplier = (Supplier<?>) supplier;
            return Observable.error(() -> (Throwable) rxSupplier.get());
        }
        // Null matches neither interface and also ends here.
        throw new IllegalArgumentException("Not an error supplier: " + supplier);
    }
}
