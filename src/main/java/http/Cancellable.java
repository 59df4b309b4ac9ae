package http;

/** Something in flight that can be cancelled (an HTTP call). */
public interface Cancellable {
    boolean isCanceled();

    void cancel();
}
