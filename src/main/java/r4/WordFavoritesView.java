/*
 * Adds no members and only gives contract.WordRecentFavoritesView's methods another type name.
 */
package r4;

public interface WordFavoritesView extends contract.WordRecentFavoritesView {
}
