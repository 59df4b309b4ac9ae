/*
 * Deferred scroll on the home fragment's lists, chosen by mode. Mode 0 moves the main list so that
 * the item after the given position sits at the top. Any other mode centers the given tab in the
 * horizontal tab list, smoothly when the tab's view exists and by a jump otherwise. Both branches
 * do nothing if the fragment's binding is null by the time the runnable runs.
 */
package app.dispatch;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.HomeBinding;
import com.example.core.base.BaseFragment;
import com.tellario.vision.ui.fragment.HomeFragment;

public final class HomeScrollRunnable implements Runnable {
    public final int mode;
    public final HomeFragment fragment;
    /**
     * Adapter index: in mode 0 it is the item before the one brought to the top, and otherwise it
     * is the tab to center.
     */
    public final int position;

    public HomeScrollRunnable(HomeFragment homeFragment, int i, int i2) {
        this.mode = i2;
        this.fragment = homeFragment;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentMode = this.mode;
        BaseFragment baseFragment = this.fragment;
        int targetPosition = this.position;
        switch (currentMode) {
            case 0:
                ViewBinding viewBinding = baseFragment.binding;
                if (viewBinding != null) {
                    RecyclerView.LayoutManager layoutManager = ((HomeBinding) viewBinding).recyclerView.getLayoutManager();
                    // Scrolls to position + 1; for example, position 4 brings item 5 to the top.
                    int nextPosition = targetPosition + 1;
                    if (layoutManager instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(nextPosition, 0);
                        return;
                    } else if (layoutManager != null) {
                        layoutManager.scrollToPosition(nextPosition);
                        return;
                    } else {
                        return;
                    }
                }
                break;
            default:
                ViewBinding viewBinding2 = baseFragment.binding;
                if (viewBinding2 != null) {
                    RecyclerView.LayoutManager layoutManager2 = ((HomeBinding) viewBinding2).tabRecycler.getLayoutManager();
                    if (layoutManager2 instanceof LinearLayoutManager) {
                        View findViewByPosition = layoutManager2.findViewByPosition(targetPosition);
                        // A tab that is off screen has no view to measure, so the list jumps
                        // instead, placing the tab's start edge at half the recycler's width.
                        if (findViewByPosition == null) {
                            ((LinearLayoutManager) layoutManager2).scrollToPositionWithOffset(targetPosition, ((HomeBinding) baseFragment.binding).tabRecycler.getWidth() / 2);
                            return;
                        }
                        int center = ((HomeBinding) baseFragment.binding).tabRecycler.getWidth() / 2;
                        // distance of the tab's center from the recycler's center
                        int offset = (findViewByPosition.getWidth() / 2) + findViewByPosition.getLeft() - center;
                        // Example: a recycler 1000 px wide (center 500) and a tab with left 600
                        // and width 200 gives 600 + 100 - 500 = 200, a smooth scroll 200 px to the
                        // right. Offsets of 2 px or less are not scrolled.
                        if (Math.abs(offset) > 2) {
                            ((HomeBinding) baseFragment.binding).tabRecycler.smoothScrollBy(offset, 0);
                        }
                    }
                }
                break;
        }
    }
}
