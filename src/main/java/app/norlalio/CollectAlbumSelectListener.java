package app.norlalio;

/**
 * Callbacks from the album list dialog. The confirm button passes only non-zero album ids.
 */
public interface CollectAlbumSelectListener {
    /** "Create album" button; most implementers name it {@link #onAddAlbum()}. */
    default void onCreateAlbum() {
        onAddAlbum();
    }

    /** Same action as {@link #onCreateAlbum()}: implementers override one of the two. */
    default void onAddAlbum() {
        throw new UnsupportedOperationException(getClass().getName() + " handles no create-album action");
    }

    void onAlbumSelected(int albumId);
}
