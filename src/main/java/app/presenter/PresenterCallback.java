package app.presenter;

import app.drametro.ReadListHandler;
import app.drametro.ReadListState;

/**
 * Result of a request of the follow-along list, by kind; the work is done by
 * {@link ReadListHandler} (2: entries deleted, other kinds: error).
 */
public final class PresenterCallback implements a5.b_2<Object> {

    public final DrameTroPresenter owner;
    public final int kind;
    private final ReadListHandler delegate;

    public PresenterCallback(DrameTroPresenter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.delegate = new ReadListHandler((ReadListState) owner, kind);
    }

    @Override
    public void accept(Object value) {
        delegate.accept(value);
    }
}
