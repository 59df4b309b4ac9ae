package b5;

/** RxJava's EmptyDisposable: the handle for work that was never scheduled; always disposed. */
public enum d implements Y4.c_2 {
    INSTANCE;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
