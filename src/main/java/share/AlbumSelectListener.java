package share;

/**
 * The album picker's callbacks under the name the word details screen implements: the same
 * "create album" / "album chosen" pair as {@link app.norlalio.CollectAlbumSelectListener}.
 */
public interface AlbumSelectListener extends app.norlalio.CollectAlbumSelectListener {
}
