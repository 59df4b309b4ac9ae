package item;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;

/** RxJava's Disposable under the name this package's callers use (see Y4.c_2). */
public interface HashableItem extends Y4.c_2 {

    /** Returns disposable itself when it already is a HashableItem, else one that forwards to it. */
    static HashableItem wrap(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (disposable instanceof HashableItem) {
            return (HashableItem) disposable;
        }
        return new HashableItem() {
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
