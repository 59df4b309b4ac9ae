package W4;

/**
 * RxJava's default buffer size (Flowable.bufferSize(), 128 unless the rx2.buffer-size property says
 * otherwise), used for observeOn.
 */
public final class c_2 {
    public static final int b = io.reactivex.rxjava3.core.Flowable.bufferSize();

    private c_2() {
    }
}
