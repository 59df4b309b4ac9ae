package app.dispatch;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import app.ui.binding.ConstraintContentBinding;
import app.ui.binding.PageItemBinding;
import app.ui.binding.TabsBinding;
import app.util.ScreenUtil;

import com.google.android.material.navigation.NavigationView;
import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.article.fragment.ArticleListenWordFragment;
import com.tellario.vision.ui.fragment.MineFragment;
import com.tellario.vision.ui.word.dialog.WordDetailsDialogFragment;

/**
 * Runs one layout reaction per mode. Modes 0, 2 and 3 detach themselves on the first pass. Mode 1
 * and the default mode stay attached and run on every layout pass.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final Object target;

    public LayoutListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0: {
                MineFragment mineFragment = (MineFragment) target;
                ConstraintContentBinding binding = (ConstraintContentBinding) mineFragment.binding;
                // Detached before measuring so the min-width change, which triggers a new layout,
                // does not call this again.
                binding.secondaryButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ConstraintContentBinding binding2 = (ConstraintContentBinding) mineFragment.binding;
                int width = binding2.secondaryButton.getWidth();
                ConstraintContentBinding binding3 = (ConstraintContentBinding) mineFragment.binding;
                // The primary button is made at least as wide as the secondary one, as measured
                // after layout.
                binding3.primaryButton.setMinWidth(width);
                return;
            }
            case 1: {
                NavigationView navigationView = (NavigationView) target;
                int[] location = navigationView.l;
                // getLocationOnScreen fills the array in place, with x at index 0 and y at index
                // 1.
                navigationView.getLocationOnScreen(location);
                boolean atTopOfScreen = location[1] == 0;
                com.google.android.material.internal.z_2 topInsetHelper = navigationView.j;
                // Padding is rewritten only when the at-top state flips, not on every layout pass.
                if (topInsetHelper.z != atTopOfScreen) {
                    topInsetHelper.z = atTopOfScreen;
                    int i = ((topInsetHelper.c.getChildCount() > 0 || !topInsetHelper.z) ? 0 : topInsetHelper.ad);
                    View paddedView = topInsetHelper.b;
                    int paddingBottom = paddedView.getPaddingBottom();
                    paddedView.setPadding(0, i, 0, paddingBottom);
                }
                boolean drawTopInset = atTopOfScreen && navigationView.o;
                navigationView.setDrawTopInsetForeground(drawTopInset);
                boolean layoutRtl = navigationView.getLayoutDirection() == 1;
                int i2 = location[0];
                // True when the view touches the left screen edge or lies fully off-screen to the
                // left (x + width == 0).
                boolean intersectsX = (i2 == 0 || navigationView.getWidth() + i2 == 0);
                // In RTL layouts the two side flags swap roles, so the left inset uses the other
                // flag.
                navigationView.setDrawLeftInsetForeground(intersectsX && (layoutRtl ? navigationView.r : navigationView.q));
                Activity activity = com.google.android.material.internal.g_2.b(navigationView.getContext());
                // Without an activity the bottom and right inset foregrounds keep their previous
                // values.
                if (activity == null) {
                    return;
                }
                WindowManager windowManager = (WindowManager) activity.getSystemService("window");
                Rect bounds;
                // API 30+ reads the current window bounds. Older versions build bounds from the
                // real display size, anchored at 0,0.
                if (Build.VERSION.SDK_INT >= 30) {
                    bounds = windowManager.getCurrentWindowMetrics().getBounds();
                } else {
                    Display display = windowManager.getDefaultDisplay();
                    Point size = new Point();
                    display.getRealSize(size);
                    bounds = new Rect();
                    bounds.right = size.x;
                    bounds.bottom = size.y;
                }
                // True when the view's bottom edge sits exactly at the bottom of the window
                // bounds.
                boolean behindNavigationBar = bounds.height() - navigationView.getHeight() == location[1];
                // A fully transparent navigation bar color (alpha 0) suppresses the bottom inset
                // foreground.
                boolean hasNavigationBarColor = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
                navigationView.setDrawBottomInsetForeground(behindNavigationBar && hasNavigationBarColor && navigationView.p);
                // True when the view is flush with the right edge or lies just past it.
                boolean onRightSide = bounds.width() == location[0] || bounds.width() - navigationView.getWidth() == location[0];
                boolean drawRightInsetForeground;
                if (layoutRtl) {
                    drawRightInsetForeground = onRightSide && navigationView.q;
                } else {
                    drawRightInsetForeground = onRightSide && navigationView.r;
                }
                navigationView.setDrawRightInsetForeground(drawRightInsetForeground);
                return;
            }
            case 2: {
                TabsActivity tabsActivity = (TabsActivity) target;
                TabsBinding tabsBinding = (TabsBinding) tabsActivity.binding;
                tabsBinding.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ScreenUtil.getScreenWidth(tabsActivity.activity);
                ScreenUtil.getScreenHeight(tabsActivity.activity);
                return;
            }
            case 3: {
                ArticleListenWordFragment fragment = (ArticleListenWordFragment) target;
                ((PageItemBinding) fragment.binding).layoutBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Cached once. Later height changes of layoutBottom are not picked up because the
                // listener is already removed.
                fragment.bottomLayoutHeight = ((PageItemBinding) fragment.binding).layoutBottom.getHeight();
                return;
            }
            default: {
                WordDetailsDialogFragment fragment = (WordDetailsDialogFragment) target;
                // The binding can be null after the dialog's view is gone, and this listener keeps
                // firing on each layout.
                if (fragment.binding != null) {
                    fragment.adjustDialogSize();
                }
                return;
            }
        }
    }
}
