package e5;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * RxJava's LambdaObserver (root of the CallbackObserver aliases): values go to onNext, the error
 * to onError. It is also the Disposable a presenter keeps: dispose() cancels the upstream (the
 * request) and nothing is delivered afterwards. An exception thrown by onNext is delivered to
 * onError; one thrown by onError goes to RxJava's error handler (logging.ErrorLogger.log) as a Z4.d
 * holding both errors.
 */
public class c_2<T> implements Observer<T>, Y4.c_2 {
    private static final Disposable DISPOSED = b5.d.INSTANCE;

    private final Consumer onNext;
    private final Consumer onError;
    private final AtomicReference<Disposable> upstream = new AtomicReference<>();

    public c_2(Consumer onNext, Consumer onError) {
        this.onNext = Objects.requireNonNull(onNext, "onNext is null");
        this.onError = Objects.requireNonNull(onError, "onError is null");
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (!upstream.compareAndSet(null, d)) {
            d.dispose();
            if (upstream.get() != DISPOSED) {
                logging.ErrorLogger.log(new IllegalStateException("Disposable already set!"));
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(T value) {
        if (isDisposed()) {
            return;
        }
        try {
            onNext.accept(value);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            upstream.get().dispose();
            onError(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(Throwable error) {
        if (isDisposed()) {
            logging.ErrorLogger.log(error);
            return;
        }
        upstream.lazySet(DISPOSED);
        try {
            onError.accept(error);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            logging.ErrorLogger.log(new Z4.d(error, e));
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            upstream.lazySet(DISPOSED);
        }
    }

    @Override
    public void dispose() {
        Disposable current = upstream.getAndSet(DISPOSED);
        if (current != null && current != DISPOSED) {
            current.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream.get() == DISPOSED;
    }
}
