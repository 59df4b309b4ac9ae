package refresh;

/**
 * Marker of the multi-role listeners of the word-list screens (list, swipe-menu, title bar and
 * player callbacks in one object); nobody calls through this type, so it declares nothing.
 */
public interface StateListener {
}
