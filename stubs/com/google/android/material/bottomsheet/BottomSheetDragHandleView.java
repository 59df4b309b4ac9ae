// Stand-in for material's BottomSheetDragHandleView (added in material 1.7; the project uses 1.4.0):
// a handle image whose click (b()) expands or collapses the enclosing bottom sheet.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetDragHandleView extends AppCompatImageView {

    public BottomSheetDragHandleView(Context context) {
        this(context, null);
    }

    public BottomSheetDragHandleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetDragHandleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> b());
    }

    /**
     * Expands a collapsed (or half-expanded) sheet, collapses an expanded one (hides it when it
     * skips the collapsed state). Returns false when no bottom sheet behaviour encloses the view.
     */
    public boolean b() {
        BottomSheetBehavior<?> behavior = findBehavior();
        if (behavior == null || !isEnabled()) {
            return false;
        }
        int state = behavior.getState();
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            if (behavior.getSkipCollapsed() && behavior.isHideable()) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            } else {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            return true;
        }
        if (state == BottomSheetBehavior.STATE_COLLAPSED
                || state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            return true;
        }
        return false;
    }

    private BottomSheetBehavior<?> findBehavior() {
        View view = this;
        while (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.Behavior<?> b = ((CoordinatorLayout.LayoutParams) lp).getBehavior();
                if (b instanceof BottomSheetBehavior) {
                    return (BottomSheetBehavior<?>) b;
                }
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
