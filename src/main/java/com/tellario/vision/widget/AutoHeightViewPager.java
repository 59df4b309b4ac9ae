/*
 * A ViewPager whose height follows the child at the current position, measured with an unbounded
 * height. onMeasure and updateHeightForPage both store the last positive height in childHeight, so
 * a page that measures 0 keeps the previous height. dispatchTouchEvent stops the parent
 * intercepting on touch down. It hands the gesture back for vertical moves, and for horizontal
 * moves the pager cannot scroll any further.
 */
package com.tellario.vision.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.core.widget.view.SafeViewPager;

public class AutoHeightViewPager extends SafeViewPager {

    /**
     * Distance in pixels, scaled for screen density, that a finger may move and still count as not
     * having moved.
     */
    public final int touchSlop;
    public float downX;
    public float downY;
    public int childHeight = 0;
    public int currentItem = 0;

    public AutoHeightViewPager(@NonNull Context context) {
        this(context, null);
    }

    public AutoHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 获取滑动阈值（小于此值视为点击，大于则视为滑动）
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    /**
     * Stores position, then measures the child at that index at the pager's current width. It
     * writes the height into the layout params. If there are no more than position children,
     * nothing is measured or changed.
     */
    public final void updateHeightForPage(int position) {
        currentItem = position;
        if (getChildCount() > position) {
            View child = getChildAt(position);

            // UNSPECIFIED lets the child report its full content height rather than being capped
            // by the pager's current height.
            child.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            // A zero height, such as from an empty page, keeps the previous value.
            if (h > 0) {childHeight = h;}
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // When the pager has no params yet, new ones are made with match_parent width and the
            // cached height.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, childHeight);
            }else {
                layoutParams.height = childHeight;
            }
            setLayoutParams(layoutParams);
            requestLayout(); // 重新布局
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下时的坐标
                downX = ev.getX();
                downY = ev.getY();
                // 1. 禁止父容器拦截触摸事件（核心：轮播图优先处理滑动）
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                // 计算手指移动的距离
                float moveX = ev.getX() - downX;
                float moveY = ev.getY() - downY;

                // 2. 判断是否是点击事件（移动距离小于阈值）
                boolean isClickEvent = Math.abs(moveX) <= touchSlop && Math.abs(moveY) <= touchSlop;
                if (isClickEvent) {
                    // 未超过阈值：保持当前的拦截状态
                    break;
                }

                // 3. 判断是横向滑动还是纵向滑动
                boolean isHorizontalSlide = Math.abs(moveX) > Math.abs(moveY);
                if (!isHorizontalSlide) {
                    // 3.1 纵向滑动：允许父容器拦截，让RecyclerView正常上下滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // 3.2 横向滑动：判断是否到达轮播图的边界
                    // 左滑（moveX > 0），只有当前是第一页才放行，否则自己处理（切换到上一页）
                    // 右滑（moveX < 0），只有当前是最后一页才放行，否则自己处理（切换到下一页）
                    if (moveX > 0) {
                        // With the finger moving right, the pager keeps the gesture while it can
                        // still go back a page. On the first page it lets the parent take it.
                        getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(-1) == true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(1) == true);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 4. 抬起/取消：恢复父容器的拦截逻辑，避免影响其他控件
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        // The flags only decide who may intercept later events; this event always goes on to the
        // pager itself.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算当前页高度，动态设置自身高度实现自适应
        if (getChildCount() > getCurrentItem()) {
            View child = getChildAt(getCurrentItem());
            child.measure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > 0) {childHeight = h;}
        }
        // Forcing EXACTLY with the cached height overrides the height the layout asked for. Until
        // any child has measured a positive height, the incoming spec is passed through.
        if (childHeight > 0) {
            int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
