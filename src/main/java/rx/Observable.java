package rx;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

import java.util.Objects;

/**
 * Bottom of the Observable alias chain: assignable to W4.e, reactive.Observable, app.rx.Observable
 * and every other alias. The backend service methods return this type. It subscribes observers to
 * the wrapped RxJava source.
 */
public class Observable<T> extends rx.Stream<T> {
    private final ObservableSource<T> source;

    public Observable(ObservableSource<T> source) {
        this.source = Objects.requireNonNull(source, "source is null");
    }

    /** Returns source itself when it is already an rx.Observable, else wraps it. */
    @SuppressWarnings("unchecked")
    public static <T> Observable<T> of(ObservableSource<T> source) {
        if (source instanceof Observable) {
            return (Observable<T>) source;
        }
        return new Observable<>(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
