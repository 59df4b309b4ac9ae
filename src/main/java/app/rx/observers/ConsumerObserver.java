package app.rx.observers;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Observer that hands values to onNext and the error to onError (see e5.c_2); it is also the
 * Disposable that presenters keep.
 */
public class ConsumerObserver<T> extends app.rx.observers.CallbackObserver<T> {
    public ConsumerObserver(Consumer onNext, Consumer onError) {
        super(onNext, onError);
    }
}
