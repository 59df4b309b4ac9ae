/*
 * Receives row taps and swipe-menu actions, each with a row position.
 */
package app.word.adapter;

public interface SwipeMenuCallback {
    void onItemAction(int position);

    void onMenuAction(int menuType, int position);
}
