package app.result;

import app.observable.ObservableTask;

/**
 * RxJava's Observable.error(supplier) under this package's name: mode 0 signals the Throwable the
 * supplier returns (see ObservableTask).
 */
public class ErrorResult<T> extends ObservableTask<T> {

    public ErrorResult(Object supplier, int mode) {
        super(supplier, mode);
    }
}
