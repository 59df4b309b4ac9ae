/*
 * Passes nested scrolling through a ViewPager. As a parent, it accepts vertical nested scrolls
 * from inner scrolling views. As a child, it forwards each pre-scroll, scroll and fling to its own
 * nested-scrolling parent. onNestedScrollAccepted starts the outward scroll before any deltas
 * arrive and onStopNestedScroll ends it, which keeps the two helpers' roles in step. The pager
 * consumes no distance itself; whatever the ancestors consume is written back into the caller's
 * consumed array.
 */
package com.example.core.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.viewpager.widget.ViewPager;

public class NestedViewPager extends ViewPager implements NestedScrollingParent, NestedScrollingChild {

   public final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
   public final NestedScrollingChildHelper childHelper = new NestedScrollingChildHelper(this);

   public NestedViewPager(@NonNull Context context) {
      this(context, null);
   }

   public NestedViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      // The child helper ignores every dispatch while nested scrolling is disabled, so enabling it
      // here is what makes forwarding work.
      setNestedScrollingEnabled(true);
   }

   @Override
   public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
      return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
   }

   @Override
   public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
      return childHelper.dispatchNestedPreFling(velocityX, velocityY);
   }

   @Override
   public final boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
      return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
   }

   @Override
   public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
      return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
   }

   /**
    * Reports the axes recorded by the parent helper when the current nested scroll was accepted.
    */
   @Override
   public int getNestedScrollAxes() {
      return parentHelper.getNestedScrollAxes();
   }


   @Override
   public final boolean hasNestedScrollingParent() {
      return childHelper.hasNestedScrollingParent();
   }

   @Override
   public final boolean isNestedScrollingEnabled() {
      return childHelper.isNestedScrollingEnabled();
   }

   /**
    * Flings pass unchanged up the ancestor chain. The result tells the inner view whether an
    * ancestor consumed the fling.
    */
   @Override
   public final boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
      return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
   }

   @Override
   public final boolean onNestedPreFling(View target, float velocityX, float velocityY) {
      return childHelper.dispatchNestedPreFling(velocityX, velocityY);
   }

   /**
    * Ancestors write directly into the inner view's consumed array, so the inner view scrolls only
    * the remainder.
    */
   @Override
   public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
      dispatchNestedPreScroll(dx, dy, consumed, null);
   }

   @Override
   public final void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
      //在子View处理嵌套滚动之后调用，把滚动量继续分发给父View
      dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
   }

   @Override
   public final void onNestedScrollAccepted(View child, View target, int axes) {
      //规定的滚动方向时会通知该接口
      parentHelper.onNestedScrollAccepted(child, target, axes);
      // 2 is the vertical axis flag. Starting here means an ancestor has already agreed to take
      // part before any pre-scroll deltas are forwarded.
      startNestedScroll(2);
   }

   @Override
   public final boolean onStartNestedScroll(View child, View target, int axes) {
      //当挂在该View上的childView被触发嵌套滚动时会通知，只接受竖直方向
      return (axes & 2) != 0;
   }

   @Override
   public final void onStopNestedScroll(View target) {
      //当嵌套滚动结束时触发
      parentHelper.onStopNestedScroll(target);
      // Ends the outward scroll after the parent helper has cleared its recorded axes.
      stopNestedScroll();

   }

   @Override
   public void setNestedScrollingEnabled(boolean enabled) {
      childHelper.setNestedScrollingEnabled(enabled);
   }

   @Override
   public final boolean startNestedScroll(int axes) {
      return childHelper.startNestedScroll(axes);
   }

   @Override
   public final void stopNestedScroll() {
      childHelper.stopNestedScroll();
   }
}
