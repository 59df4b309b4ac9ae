package rx.core;

/**
 * RxJava's Observable under the name this package's callers use. One link of the alias chain
 * W4.e -> ... -> rx.Observable, so an rx.Observable is assignable to every alias.
 */
public abstract class Observable<T> extends rxcore.RxObservable<T> {
}
