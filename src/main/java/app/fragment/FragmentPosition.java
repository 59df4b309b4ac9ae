package app.fragment;

import androidx.fragment.app.Fragment;

/** A list position of a fragment's adapter, handed to the task that refreshes that row. */
public final class FragmentPosition {
    public final Fragment fragment;
    public final int position;

    public FragmentPosition(Fragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
