/*
 * Collects the status bar height and the activity's first content child for a layout listener.
 * applyStatusBarPadding reads the status_bar_height dimension and stores the content root's first
 * child and its FrameLayout params in the untyped fields. It then registers a DialogLayoutListener
 * on the child's view tree with this holder. setHeight changes the stored params and requests a
 * layout only when the height actually differs, which avoids a new layout pass when it is
 * unchanged.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.core.base.BaseActivity;

import app.norlalio.DialogLayoutListener;

public final class StatusBarPadder {
    public Object childView;
    public Object layoutParams;
    public int statusBarHeight = 0;
    public int padding = 0;

    public static void setHeight(StatusBarPadder padder, int h) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) padder.layoutParams;
        if (lp.height != h) {
            lp.height = h;
            ((View) padder.childView).requestLayout();
        }
    }

    public static void applyStatusBarPadding(BaseActivity activity) {
        final StatusBarPadder padder = new StatusBarPadder();

        // 1. 获取状态栏高度
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        padder.statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        // 2. 获取根布局 android.R.id.content
        ViewGroup content = (FrameLayout) activity.findViewById(android.R.id.content);

        // 3. 获取第一个子 View（通常是你的根布局容器）
        View child = content.getChildAt(0);
        padder.childView = child;
        // The content root is cast to FrameLayout, so the child's params are
        // FrameLayout.LayoutParams; setHeight relies on that type.
        padder.layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();

        // 4. 监听布局变化
        child.getViewTreeObserver().addOnGlobalLayoutListener(new DialogLayoutListener(padder, content, activity, 1));
    }

}
