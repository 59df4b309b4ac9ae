/*
 * A StateListDrawable that also records each non-null drawable added for a state set, keyed by
 * that state array. It offers shared single-state arrays for pressed, checked, disabled, focused
 * and selected, plus an empty set that matches any state.
 */
package ui.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;

public class StatefulStateListDrawable extends StateListDrawable {
    public static final int[] CHECKED_STATE;
    public static final int[] DISABLED_STATE;
    public static final int[] EMPTY_STATE;
    public static final int[] FOCUSED_STATE;
    public static final int[] PRESSED_STATE;
    public static final int[] SELECTED_STATE;
    /**
     * Keys are int arrays, which Java hashes by identity, so a lookup finds an entry only with the
     * same array instance that was added.
     */
    public final HashMap stateDrawables = new HashMap();

    static {
        int i = android.R.attr.state_pressed;
        PRESSED_STATE = new int[]{i};
        int i2 = android.R.attr.state_checked;
        CHECKED_STATE = new int[]{i2};
        // A negative attribute matches when that state is absent, so this set means "not enabled".
        DISABLED_STATE = new int[]{-android.R.attr.state_enabled};
        FOCUSED_STATE = new int[]{android.R.attr.state_focused};
        SELECTED_STATE = new int[]{android.R.attr.state_selected};
        EMPTY_STATE = new int[0];
    }

    @Override
    public final void addState(int[] stateSet, Drawable drawable) {
        super.addState(stateSet, drawable);
        // A null drawable still reaches the parent but is not recorded here.
        if (drawable == null) {
            return;
        }
        this.stateDrawables.put(stateSet, drawable);
    }
}
