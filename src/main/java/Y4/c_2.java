package Y4;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;

/**
 * RxJava's Disposable under its compiled name. Implementations that only cancel (such as
 * ScheduledRunnable) report isDisposed() as false.
 */
public interface c_2 extends Disposable {

    @Override
    default boolean isDisposed() {
        return false;
    }

    /** Returns disposable itself when it already is a c_2, else a c_2 that forwards to it. */
    static c_2 wrap(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (disposable instanceof c_2) {
            return (c_2) disposable;
        }
        return new c_2() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
