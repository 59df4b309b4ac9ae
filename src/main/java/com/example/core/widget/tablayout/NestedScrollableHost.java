/*
 * Decides, for each touch event reaching this wrapper, whether the enclosing ViewPager2 may take
 * the gesture, based on whether the first child can scroll. It finds the nearest ViewPager2
 * ancestor and checks whether the child can scroll along the pager's axis and across it. On down,
 * move and up/cancel it sets requestDisallowInterceptTouchEvent on the direct parent. The down
 * position is kept in lastTouchX/lastTouchY for later moves.
 */
package com.example.core.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Lets a scrollable child inside a ViewPager2 keep the gesture before the pager intercepts it.
 */
public class NestedScrollableHost extends FrameLayout {
    /**
     * This is the distance in pixels a move must exceed before it counts as a scroll, scaled for
     * the display density.
     */
    public final int touchSlop;
    /**
     * These are set only on ACTION_DOWN, so each move delta is measured from the start of the
     * gesture, not from the previous move.
     */
    public float lastTouchX, lastTouchY;

    public NestedScrollableHost(@NonNull Context context) {
        this(context, null);
    }

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Walks up the ancestors to the first ViewPager2. If there is none, no disallow request is
        // made and the default result is returned.
        ViewPager2 parentViewPager = null;
        {
            View v = this;
            while (v.getParent() instanceof View) {
                v = (View) v.getParent();

                if (v instanceof ViewPager2) {
                    parentViewPager = (ViewPager2) v;
                    break;
                }
            }
        }

        // Only the first child is tested; with no child the method just defers to FrameLayout.
        final View child = getChildAt(0);

        if (parentViewPager != null && child != null) {
            final int parentOrientation = parentViewPager.getOrientation();
            // The child axis is always the one perpendicular to the pager's axis.
            final int childOrientation = parentOrientation == ViewPager2.ORIENTATION_HORIZONTAL
                    ? ViewPager2.ORIENTATION_VERTICAL : ViewPager2.ORIENTATION_HORIZONTAL;

            boolean canChildScrollParentOrientation = parentOrientation == ViewPager2.ORIENTATION_HORIZONTAL
                    ? child.canScrollHorizontally(-1) || child.canScrollHorizontally(1)
                    : child.canScrollVertically(-1) || child.canScrollVertically(1);

            // A WebView in a horizontal pager counts as unable to scroll sideways, so a mostly
            // horizontal move releases the gesture to the pager.
            if (child instanceof WebView && parentOrientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                canChildScrollParentOrientation = false;
            }

            final boolean canChildScrollChildOrientation = childOrientation == ViewPager2.ORIENTATION_HORIZONTAL
                    ? child.canScrollHorizontally(-1) || child.canScrollHorizontally(1)
                    : child.canScrollVertically(-1) || child.canScrollVertically(1);

            // A child that cannot scroll in any direction leaves the pager to handle the gesture
            // normally.
            if (canChildScrollParentOrientation || canChildScrollChildOrientation) {
                if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    lastTouchX = ev.getX();
                    lastTouchY = ev.getY();

                    // Claims the gesture up front; the pager gets it back only if a later move
                    // releases it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    final float dX = ev.getX() - lastTouchX;
                    final float dY = ev.getY() - lastTouchY;

                    final boolean parentLorV = parentOrientation == ViewPager2.ORIENTATION_HORIZONTAL;
                    // Movement along the pager's own axis counts half
                    final float scaleX = parentLorV ? 0.5F : 1F;
                    final float scaleY = parentLorV ? 1F : 0.5F;

                    final float dXAbs = Math.abs(dX * scaleX);
                    final float dYAbs = Math.abs(dY * scaleY);

                    // For a horizontal pager with touchSlop 8, take dX 20 and dY 6. That gives
                    // dXAbs 10 and dYAbs 6. Since 10 exceeds 8 and dYAbs is not larger, the move
                    // lies along the pager axis.
                    if (dXAbs > touchSlop || dYAbs > touchSlop) {
                        final boolean perpendicularScrollDetected = parentLorV ? dYAbs > dXAbs : dXAbs > dYAbs;
                        if (perpendicularScrollDetected) {
                            // Across the pager axis, the child keeps the gesture only if it can
                            // scroll that way.
                            getParent().requestDisallowInterceptTouchEvent(canChildScrollChildOrientation);
                        } else if (!canChildScrollParentOrientation) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            // Dragging right gives signum 1, negated to -1, which asks whether the
                            // child can still scroll back toward its start.
                            final int movement = (int) -(parentLorV ? Math.signum(dX) : Math.signum(dY));

                            final boolean move = parentOrientation == ViewPager2.ORIENTATION_HORIZONTAL
                                    ? child.canScrollHorizontally(movement)
                                    : child.canScrollVertically(movement);
                            // The child keeps the gesture while it can scroll in the drag
                            // direction; at its edge the pager takes over.
                            getParent().requestDisallowInterceptTouchEvent(move);

                        }
                    }
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    // Restores normal interception once the gesture ends.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        // The return value stays FrameLayout's own, so this method steers the parent only through
        // the disallow flag.
        return super.onInterceptTouchEvent(ev);
    }
}
