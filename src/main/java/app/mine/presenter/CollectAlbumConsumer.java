package app.mine.presenter;

/**
 * Result of an album request of the create-album screen under the name CollectAlbumClickListener
 * uses (7: the cover upload, 8: its error); same kinds as {@link CollectAlbumCallback}, which
 * does the work.
 */
public final class CollectAlbumConsumer implements a5.b_2<Object> {
    public final CollectAlbumCallback delegate;

    public CollectAlbumConsumer(CollectAlbumPresenter owner, int kind) {
        this.delegate = new CollectAlbumCallback(owner, kind);
    }

    @Override
    public void accept(Object value) {
        delegate.accept(value);
    }
}
