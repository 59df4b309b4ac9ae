package app.future;

import java.util.concurrent.CompletableFuture;

/** A future completed from outside, once: with a value, as cancelled, or with an error. */
public class ResultFuture<V> extends CompletableFuture<V> {

    /** Completes with the value; false when already completed. */
    public boolean set(V value) {
        return complete(value);
    }

    /** Completes as cancelled (without interrupting anything); false when already completed. */
    public boolean cancel() {
        return cancel(false);
    }

    /** Completes with the error; false when already completed. */
    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}
