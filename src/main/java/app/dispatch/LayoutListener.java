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
 * Global-layout listener whose mode selects both the type of the target object and the work to do
 * once views have been measured. Modes 0, 2 and 3 unregister themselves first, so they run only
 * after the first layout pass. The default mode stays registered and re-adjusts a dialog on every
 * layout pass.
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
                // Removing itself before reading widths means later layout passes, including ones
                // caused by setMinWidth, do not re-trigger this listener.
                binding.secondaryButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ConstraintContentBinding binding2 = (ConstraintContentBinding) mineFragment.binding;
                int width = binding2.secondaryButton.getWidth();
                ConstraintContentBinding binding3 = (ConstraintContentBinding) mineFragment.binding;
                // The primary button's minimum width is set to the secondary button's measured
                // width, so the primary button is never narrower than the secondary one.
                binding3.primaryButton.setMinWidth(width);
                return;
            }
            case 1: {
                // material's internal listener (kind 1): the served library runs its own copy; its private members can't be reached here.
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
                // The height is captured once, after the first layout pass; later changes to the
                // bottom layout are not recorded.
                fragment.bottomLayoutHeight = ((PageItemBinding) fragment.binding).layoutBottom.getHeight();
                return;
            }
            default: {
                WordDetailsDialogFragment fragment = (WordDetailsDialogFragment) target;
                // The listener is never removed here, so adjustDialogSize runs on every layout
                // pass; it is skipped whenever the binding is null.
                if (fragment.binding != null) {
                    fragment.adjustDialogSize();
                }
                return;
            }
        }
    }
}
