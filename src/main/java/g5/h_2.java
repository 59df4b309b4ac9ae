package g5;

import app.rx.ErrorMapper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Root of the operator alias chain (g5.f, operators.ObservableMap, ObservableObserveOn, ...; bottom
 * g5.ObservableWrapper). The constructor (source, param, n) picks the operator from param:
 * <ul>
 * <li>a Scheduler: observeOn(param) with buffer size n (n must be positive);</li>
 * <li>any other object with n == 0: onErrorResumeNext, where param maps the error to the
 * Observable to continue with (app.rx.ErrorMapper, an RxJava Function, or an object whose only
 * interface method takes a Throwable and returns a value).</li>
 * </ul>
 */
public class h_2<T> extends rx.Observable<T> {

    public h_2(ObservableSource source, Object param, int n) {
        super(assemble(source, param, n));
    }

    protected h_2(ObservableSource<T> assembled) {
        super(assembled);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ObservableSource assemble(ObservableSource source, Object param, int n) {
        Observable upstream = Observable.wrap(source);
        if (param instanceof Scheduler) {
            return upstream.observeOn((Scheduler) param, false, n);
        }
        if (param == null) {
            throw new NullPointerException("param is null");
        }
        if (n == 0) {
            return upstream.onErrorResumeNext(error -> resume(param, (Throwable) error));
        }
        throw new IllegalArgumentException("Unsupported operator mode " + n + " for " + param.getClass().getName());
    }

    /** Maps error through function and turns the answer into the source to continue with. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static ObservableSource resume(Object function, Throwable error) throws Throwable {
        Object result;
        if (function instanceof ErrorMapper) {
            result = ((ErrorMapper) function).mapError(error);
        } else if (function instanceof Function) {
            result = ((Function) function).apply(error);
        } else {
            result = invokeErrorMethod(function, error);
        }
        if (result instanceof ObservableSource) {
            return (ObservableSource) result;
        }
        if (result instanceof Throwable) {
            return Observable.error((Throwable) result);
        }
        if (result == null) {
            return Observable.error(error);
        }
        return Observable.just(result);
    }

    /**
     * The app's other error-mapping interfaces carry other method names; this finds the single
     * public interface method that takes a Throwable and returns a value.
     */
    private static Object invokeErrorMethod(Object function, Throwable error) throws Throwable {
        Method found = null;
        for (Class<?> type = function.getClass(); type != null && found == null; type = type.getSuperclass()) {
            for (Class<?> face : type.getInterfaces()) {
                for (Method method : face.getMethods()) {
                    Class<?>[] params = method.getParameterTypes();
                    if (params.length == 1 && params[0] == Throwable.class && method.getReturnType() != void.class
                            && !Modifier.isStatic(method.getModifiers())) {
                        if (found != null && !found.getName().equals(method.getName())) {
                            throw new IllegalArgumentException("Ambiguous error mapper " + function.getClass().getName());
                        }
                        found = method;
                    }
                }
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("Not an error mapper: " + function.getClass().getName());
        }
        try {
            return found.invoke(function, error);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
