package presenter;

import app.mine.presenter.CollectAlbumCallback;
import app.mine.presenter.CollectAlbumPresenter;

/**
 * Result of an album request of the create-album screen; same kinds as
 * {@link CollectAlbumCallback}, which does the work.
 */
public final class PresenterCallback implements a5.b_2<Object> {

    public final CollectAlbumPresenter owner;
    public final int kind;
    private final CollectAlbumCallback delegate;

    public PresenterCallback(CollectAlbumPresenter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.delegate = new CollectAlbumCallback(owner, kind);
    }

    @Override
    public void accept(Object value) {
        delegate.accept(value);
    }
}
