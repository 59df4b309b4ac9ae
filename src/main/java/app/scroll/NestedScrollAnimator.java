/*
 * Finds the nested-scrollable child under a touch point and drives scrolling and translations for
 * a root view. As a ValueAnimator listener, it turns each animated value into a scroll delta for
 * scrollView, using lastOffset as the previous value. So prepareScroll must record the start value
 * before the animator runs. applyTranslations shifts the header views for positive offsets, the
 * footer views for negative ones, and the root when neither id-based view moved.
 */
package app.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import state.ScrollState;
import scrolling.ScrollUtils;

public final class NestedScrollAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final View rootView;

    public int lastOffset = 0;

    /**
     * This class only reads its x and y, in canFling and canNestedScroll.
     */
    public final ScrollState scrollState = new ScrollState();

    public View scrollView;

    public View targetView;

    public View headerView;

    public View footerView;

    public boolean nestedScrollEnabled = true;

    public boolean flingEnabled = true;

    /**
     * The root, scroll and target views all start as the given view until a caller replaces
     * scrollView or targetView.
     */
    public NestedScrollAnimator(View view) {
        rootView = view;
        scrollView = view;
        targetView = view;
    }

    // 查找触点下可嵌套滚动的子视图，遇到 ViewPager 时继续向内查找
    public static View findNestedTarget(final View parent, final PointF touch, final View fb) {
        if (parent instanceof ViewGroup) {
            final ViewGroup vp = (ViewGroup) parent;
            final PointF offsets = new PointF();
            for (int i = vp.getChildCount(); i > 0; i--) {
                final View child = vp.getChildAt(i - 1);
                if (ScrollUtils.hitTestChild(vp, child, touch.x, touch.y, offsets)) {
                    // Pagers are always searched inside, so a scroller within the current page is
                    // found. The touch point is moved into the child's coordinates for the
                    // recursive call and moved back, leaving the caller's point unchanged.
                    if (child instanceof ViewPager || child instanceof ViewPager2) {
                        touch.offset(offsets.x, offsets.y);
                        final View target = findNestedTarget(child, touch, fb);
                        touch.offset(-offsets.x, -offsets.y);
                        return target;
                    } else if (ScrollUtils.isNestedScrollable(child)) {
                        return child;
                    } else {
                        touch.offset(offsets.x, offsets.y);
                        final View target = findNestedTarget(child, touch, fb);
                        touch.offset(-offsets.x, -offsets.y);
                        return target;
                    }
                }
            }
        }
        return fb;
    }

    public boolean canFling() {
        return flingEnabled && ScrollUtils.isFlingTarget(targetView, scrollState.x, scrollState.y);
    }

    public boolean canNestedScroll() {
        return nestedScrollEnabled && ScrollUtils.isNestedTarget(targetView, scrollState.x);
    }

    public void applyTranslations(final int translationY, int headerId, int footerId) {
        boolean translated = false;
        // Each id is looked up under rootView on every call; NO_ID skips that side.
        if (headerId != View.NO_ID) {
            View header = rootView.findViewById(headerId);
            if (header != null) {
                // Only a positive offset moves the header and only a negative one moves the
                // footer. The other side is reset to 0 if an earlier call left it shifted.
                if (translationY > 0) {
                    header.setTranslationY(translationY);
                    translated = true;
                } else if (header.getTranslationY() > 0) {
                    header.setTranslationY(0);
                }
            }
        }
        if (footerId != View.NO_ID) {
            View footer = rootView.findViewById(footerId);
            if (footer != null) {
                if (translationY < 0) {
                    footer.setTranslationY(translationY);
                    translated = true;
                } else if (footer.getTranslationY() < 0) {
                    footer.setTranslationY(0);
                }
            }
        }
        // 头部或底部视图已平移时，根视图保持原位
        if (!translated) {
            rootView.setTranslationY(translationY);
        } else {
            rootView.setTranslationY(0);
        }
        // The headerView and footerView fields follow the offset separately from the id-based
        // views. Clamping ensures headerView never moves up and footerView never moves down.
        if (headerView != null) {
            headerView.setTranslationY(Math.max(0, translationY));
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(0, translationY));
        }
    }

    public NestedScrollAnimator prepareScroll(final int offset) {
        // The start value is accepted only if scrollView can still scroll the way the offset
        // implies. A negative offset needs room downward (canScrollVertically(1)) and a positive
        // one needs room upward. Otherwise null is returned and lastOffset is left unchanged.
        if (scrollView != null && offset != 0 && (offset < 0 && scrollView.canScrollVertically(1) || offset > 0 && scrollView.canScrollVertically(-1))) {
            lastOffset = offset;
            return this;
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The animated value must be an Integer, as from an int animator; this cast sits outside
        // the try.
        final int offset = (int) animation.getAnimatedValue();
        try {
            // Example: values 100 then 130 with scaleY 1 scroll by 30; with scaleY -1 the same
            // step scrolls by -30.
            final int scrollOffset = (int) ((offset - lastOffset) * scrollView.getScaleY());
            // List views scroll through scrollListBy so their rows are laid out and recycled;
            // other views use scrollBy.
            if (scrollView instanceof AbsListView) {
                ((AbsListView) scrollView).scrollListBy(scrollOffset);
            } else {
                scrollView.scrollBy(0, scrollOffset);
            }
        } catch (final Throwable ignore) {
            ignore.printStackTrace();
        }
        // Updated even when scrolling threw, so the next frame applies only its own delta.
        lastOffset = offset;
    }
}
