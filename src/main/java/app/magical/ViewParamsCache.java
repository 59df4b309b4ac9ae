package app.magical;

import com.luck.picture.lib.magical.ViewParams;

import java.util.ArrayList;
import java.util.List;

/** The on-screen bounds of the grid items, by position, that the preview animates from and to. */
public final class ViewParamsCache {
    public static final List<ViewParams> items = new ArrayList<>();

    private ViewParamsCache() {
    }

    /** The bounds of the item at position, or null when none was recorded. */
    public static ViewParams get(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }
}
