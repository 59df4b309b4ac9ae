package scrolling;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.util.SmartUtil;

/** Scroll-boundary checks of a refresh layout's content, done by SmartRefreshLayout's SmartUtil. */
public final class ScrollUtils {
    private ScrollUtils() {
    }

    /** Whether (x, y) in parent's coordinates falls on child; offsets gets the shift into child's. */
    public static boolean hitTestChild(ViewGroup parent, View child, float x, float y, PointF offsets) {
        return SmartUtil.isTransformedTouchPointInView(parent, child, x, y, offsets);
    }

    /** Whether the view is a scrolling content view (list, scroll view, web view, nested scroller). */
    public static boolean isNestedScrollable(View view) {
        return SmartUtil.isContentView(view);
    }

    /** Whether the content under the touch has reached its bottom, so loading more may start. */
    public static boolean isFlingTarget(View view, PointF touch, boolean contentNotFull) {
        return SmartUtil.canLoadMore(view, touch, contentNotFull);
    }

    /** Whether the content under the touch is at its top, so a refresh pull may start. */
    public static boolean isNestedTarget(View view, PointF touch) {
        return SmartUtil.canRefresh(view, touch);
    }
}
