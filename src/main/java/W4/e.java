package W4;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * RxJava's Observable (root of the app's alias chain W4.e -> ... -> rx.Observable). Every alias
 * is a real io.reactivex.rxjava3.core.Observable, so subscribe(...) and all RxJava operators work
 * on it.
 */
public abstract class e<T> extends io.reactivex.rxjava3.core.Observable<T> {

    /** Subscribes observer (RxJava's subscribe under its compiled name). */
    public final void b(Observer<? super T> observer) {
        subscribe(observer);
    }

    /** Subscribes an observer written against the compiled names (see W4.f). */
    public final void b(f observer) {
        subscribe(observer);
    }

    /** Subscribes an observer written against the compiled names (see W4.f). */
    public final void subscribe(f observer) {
        subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.i(Y4.c_2.wrap(d));
            }

            @Override
            public void onNext(T value) {
                observer.r(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }
}
