package presenter;

import app.drametro.ReadDetailsHandler;
import app.drametro.ReadDetailsState;

/**
 * Result of a request of the follow-along details page, by kind; the work is done by
 * {@link ReadDetailsHandler} (2: published, other kinds: error).
 */
public final class MineReadDetailsConsumer implements a5.b_2<Object> {

    public final MineReadDetailsPresenter owner;
    public final int kind;
    private final ReadDetailsHandler delegate;

    public MineReadDetailsConsumer(MineReadDetailsPresenter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.delegate = new ReadDetailsHandler((ReadDetailsState) owner, kind);
    }

    @Override
    public void accept(Object value) {
        delegate.accept(value);
    }
}
