package app.observers;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Observer that hands values to onNext and the error to onError (see e5.c_2); it is also the
 * Disposable that presenters keep.
 */
public class CallbackObserver<T> extends app.reactive.observers.CallbackObserver<T> {
    public CallbackObserver(Consumer onNext, Consumer onError) {
        super(onNext, onError);
    }
}
