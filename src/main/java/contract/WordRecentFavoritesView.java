/*
 * Declares an interface without members; implementers need no methods.
 */
package contract;

public interface WordRecentFavoritesView {
}
