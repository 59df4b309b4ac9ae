package operators;

import io.reactivex.rxjava3.core.ObservableSource;

/**
 * Operator under the name this package's callers use (see g5.h_2): with a Scheduler parameter it is
 * observeOn(scheduler, bufferSize); with a function and mode 0 it is onErrorResumeNext(function).
 */
public class ObservableObserveOn<T> extends operators.ObservableMap<T> {
    public ObservableObserveOn(ObservableSource source, Object param, int n) {
        super(source, param, n);
    }

    protected ObservableObserveOn(ObservableSource<T> assembled) {
        super(assembled);
    }
}
