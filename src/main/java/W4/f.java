package W4;

/**
 * RxJava's Observer with compiled names: i(disposable) is onSubscribe and r(value) is onNext;
 * onError and onComplete keep their names. W4.e.b(f) and subscribe(f) subscribe one.
 */
public interface f {

    void i(Y4.c_2 disposable);

    void r(Object value);

    void onError(Throwable error);

    void onComplete();
}
