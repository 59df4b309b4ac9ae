/*
 * An empty interface; implementers take on no methods from it.
 */
package contract;

public interface WordCollectAlbumView {
}
