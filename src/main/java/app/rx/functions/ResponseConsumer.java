package app.rx.functions;

/**
 * Callback for one value (RxJava's Consumer) under the name this package's callers use.
 */
public interface ResponseConsumer<T> extends a5.b_2<T> {
}
