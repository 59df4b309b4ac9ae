/*
 * Scrolls a RecyclerView with a LinearLayoutManager so a chosen item sits in the middle of its
 * padded viewport, vertically or horizontally. scrollToCenter is the entry point. If the view has
 * no size yet, it posts a ScrollRunnable. Otherwise it jumps with scrollToPositionWithOffset using
 * centerOffset and then posts a CenterScrollTask. centerItem corrects an item that is already laid
 * out by scrolling its center onto the viewport center. Decorated bounds are used throughout, so
 * item decorations count as part of an item's size.
 */
package app.share2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scroll.CenterScrollTask;

public class LinearCenterHelper {
    // 获取视口有效长度：垂直=高度-上下内边距，水平=宽度-左右内边距
    public static int viewportLength(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        return layoutManager.getOrientation() == RecyclerView.VERTICAL
                ? recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom()
                : recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
    }
    // 计算目标项居中时相对起始内边距的偏移量（垂直/水平）
    public static int centerOffset(RecyclerView recyclerView, LinearLayoutManager layoutManager, int targetPosition, int margin) {

        // This is the target's length along the scroll axis, or 0 when it has no view.
        // findViewByPosition only finds attached children, so an off-screen target drops to the
        // fallback below.
        int containerLength =layoutManager.findViewByPosition(targetPosition)==null?0: (layoutManager.getOrientation() == RecyclerView.VERTICAL
                ? (layoutManager.getDecoratedBottom(layoutManager.findViewByPosition(targetPosition)) - layoutManager.getDecoratedTop(layoutManager.findViewByPosition(targetPosition)))
                : layoutManager.getDecoratedRight(layoutManager.findViewByPosition(targetPosition)) - layoutManager.getDecoratedLeft(layoutManager.findViewByPosition(targetPosition)));

        // Fallback: take the length of the first attached child whose adapter position is at least
        // margin, which gives the right offset when items share one size. A negative margin counts
        // as 0. If no child has a positive length, the result stays 0.
        if (containerLength<=0) {
            int safeMargin = Math.max(margin, 0);
            // 未找到尺寸有效的子项时按 0 计算
            containerLength = 0;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                int pos = recyclerView.getChildAdapterPosition(child);
                // getChildAdapterPosition returns -1 for a child with no adapter position, and -1
                // never passes this test because safeMargin is at least 0.
                if (pos >= safeMargin) {
                    int childLength;
                    if (child == null) {
                        childLength = 0;
                    } else {
                        childLength = layoutManager.getOrientation() == RecyclerView.VERTICAL
                                ? (layoutManager.getDecoratedBottom(child) - layoutManager.getDecoratedTop(child))
                                : (layoutManager.getDecoratedRight(child) - layoutManager.getDecoratedLeft(child));
                    }
                    if (childLength > 0) {
                        containerLength = childLength;
                        break;
                    }
                }
            }
        }

        int viewportLength = viewportLength(recyclerView, layoutManager);
        int paddingStart = layoutManager.getOrientation() == RecyclerView.VERTICAL
                ? recyclerView.getPaddingTop()
                : recyclerView.getPaddingLeft();
        // Example: viewport 1000 and item 200 give 400; the layout manager adds the start padding
        // itself. With size 0 the item's start edge is centered instead.
        return (viewportLength - containerLength) / 2;
    }
    /**
     * Returns false without scrolling when the target has no attached view. Otherwise it scrolls
     * once by the gap between the item center and the viewport center and returns true.
     */
    public static boolean centerItem(RecyclerView recyclerView, LinearLayoutManager layoutManager, int targetPosition) {
        View currentCenterView = layoutManager.findViewByPosition(targetPosition);
        if (currentCenterView == null) {
            return false;
        }

        // 获取 View 的边界（垂直 or 水平）
        int viewStart = layoutManager.getOrientation() == RecyclerView.VERTICAL
                ? layoutManager.getDecoratedTop(currentCenterView)
                : layoutManager.getDecoratedLeft(currentCenterView);
        int viewEnd = layoutManager.getOrientation() == RecyclerView.VERTICAL
                ? layoutManager.getDecoratedBottom(currentCenterView)
                : layoutManager.getDecoratedRight(currentCenterView);

        // 视口中心 = startPadding + 可视区域 / 2
        int paddingStart = layoutManager.getOrientation() == RecyclerView.VERTICAL
                ? recyclerView.getPaddingTop()
                : recyclerView.getPaddingLeft();
        int targetViewStart = paddingStart+(viewportLength(recyclerView, layoutManager)/2);

        int viewCenter = (viewStart + viewEnd) / 2;
        // Example: top padding 0 and viewport 1000 give a target of 500. An item spanning 700 to
        // 900 has center 800, so the list scrolls by 300. A negative value would scroll the other
        // way.
        int scrollOffset = viewCenter - targetViewStart;

        // 兼容垂直/水平方向的滚动
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            recyclerView.scrollBy(0, scrollOffset);
        } else {
            recyclerView.scrollBy(scrollOffset, 0);
        }

        return true;
    }

    /**
     * 将目标位置项滚动到居中
     */
    public static void scrollToCenter(RecyclerView recyclerView, int targetPosition, int scrollMargin) {
        // A missing layout manager is silently ignored, while any non-linear layout manager throws
        // IllegalArgumentException.
        RecyclerView.LayoutManager anyLayoutManager = recyclerView.getLayoutManager();
        if (anyLayoutManager == null) return;

        if (!(anyLayoutManager instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("仅支持 LinearLayoutManager（垂直/水平）");
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) anyLayoutManager;

        // 兜底：目标位置为无效值，直接滚到第一个
        if (targetPosition == -1) {
            layoutManager.scrollToPosition(0);
            return;
        }

        // 计算目标位置（targetPosition + scrollMargin）
        int finalTargetPos = targetPosition + Math.max(scrollMargin, 0);

        // scrollMargin moves the target further down the list, with a negative margin counting as
        // 0; for example, target 10 with margin 2 centers position 12. A viewport of 0 or less
        // means the view is not measured yet, so the original arguments are passed unchanged to a
        // ScrollRunnable posted on the view's queue.
        if (viewportLength(recyclerView, layoutManager) <= 0) {
            recyclerView.post(new ScrollRunnable(recyclerView, targetPosition, scrollMargin));
        } else {
            // 容器尺寸就绪：直接计算滚动偏移，不需要预滚动
            int finalOffset = centerOffset(recyclerView, layoutManager, finalTargetPos, scrollMargin);
            // Jumping with an offset works even when the target is off-screen. In that case
            // centerOffset takes its length from a visible child at or beyond the margin.
            layoutManager.scrollToPositionWithOffset(finalTargetPos, finalOffset);
            // The CenterScrollTask is queued behind this jump, so it runs after the current
            // message finishes, with the final position and margin.
            recyclerView.post(new CenterScrollTask(recyclerView, layoutManager, finalTargetPos, scrollMargin));
        }
    }


}
