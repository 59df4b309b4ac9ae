package invite;

import app.share.invite.InviteGetPointsConsumer;
import app.share.invite.InviteGetPointsPresenter;

/**
 * Result of a request of the get-points screen; same kinds as {@link InviteGetPointsConsumer},
 * which does the work.
 */
public final class PresenterCallback implements a5.b_2<Object> {

    public final InviteGetPointsPresenter owner;
    public final int kind;
    private final InviteGetPointsConsumer delegate;

    public PresenterCallback(InviteGetPointsPresenter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.delegate = new InviteGetPointsConsumer(owner, kind);
    }

    @Override
    public void accept(Object value) {
        delegate.accept(value);
    }
}
