package g5;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * Bottom of the operator alias chain, so it is assignable to every operator and Observable alias.
 * The subscribeOn helpers (C4.b_2.i, ObjectHelper.subscribeOn, ...) return it.
 */
public class ObservableWrapper<T> extends rxoperators.RxOperator<T> {

    public ObservableWrapper(ObservableSource source, Object param, int n) {
        super(source, param, n);
    }

    protected ObservableWrapper(ObservableSource<T> assembled) {
        super(assembled);
    }

    /** source.subscribeOn(scheduler): subscribing runs the upstream (the request) on scheduler. */
    public static <T> ObservableWrapper<T> subscribeOnScheduler(ObservableSource<T> source, Scheduler scheduler) {
        return new ObservableWrapper<>(Observable.wrap(source).subscribeOn(scheduler));
    }
}
