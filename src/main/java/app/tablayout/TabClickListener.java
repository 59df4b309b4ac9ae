package app.tablayout;

/**
 * Taps on the tabs of a sliding tab layout.
 */
public interface TabClickListener {
    /** A tab was tapped (after the select or reselect callback). */
    void onTabClick(int position);
}
