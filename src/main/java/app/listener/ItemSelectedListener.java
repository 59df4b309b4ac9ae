package app.listener;

import app.tablayout.TabClickListener;

/**
 * An item chosen by position, e.g. a tapped tab.
 */
public interface ItemSelectedListener extends TabClickListener {

    void onItemSelected(int position);

    /** A tapped tab is the chosen item. */
    @Override
    default void onTabClick(int position) {
        onItemSelected(position);
    }
}
