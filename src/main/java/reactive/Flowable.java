package reactive;

/**
 * RxJava's default buffer size (Flowable.bufferSize(), 128 unless the rx2.buffer-size property says
 * otherwise), used for observeOn.
 */
public final class Flowable {
    public static final int BUFFER_SIZE = io.reactivex.rxjava3.core.Flowable.bufferSize();
    public static final int bufferSize = io.reactivex.rxjava3.core.Flowable.bufferSize();

    private Flowable() {
    }
}
