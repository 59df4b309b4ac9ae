package drametro;

import app.drametro.ReadListHandler;
import app.drametro.ReadListState;

/**
 * Result of a follow-along list request under the name the list page uses; same kinds as
 * {@link ReadListHandler} (0: a page, 1: error), which does the work.
 */
public final class ReadListCallback implements a5.b_2<Object> {

    public final ReadListState owner;
    public final int kind;
    private final ReadListHandler delegate;

    public ReadListCallback(ReadListState owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.delegate = new ReadListHandler(owner, kind);
    }

    @Override
    public void accept(Object value) {
        delegate.accept(value);
    }
}
