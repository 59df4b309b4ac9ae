package app.norlalio;

/**
 * Callbacks from the album list dialog. The confirm button passes only non-zero album ids.
 */
public interface CollectAlbumSelectListener {
    void onCreateAlbum();

    void onAlbumSelected(int albumId);
}
