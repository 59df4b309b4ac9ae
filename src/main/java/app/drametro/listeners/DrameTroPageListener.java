/*
 * Stores the index of the newly selected ViewPager2 page in activity.selectedPage.
 * DrameTroEditDelegate reads that index to find the fragment it switches into edit mode.
 */
package app.drametro.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.tellario.vision.ui.mine.read.DrameTroActivity;

/**
 * 阅读记录查看器 ViewPager2 的页面切换监听器
 */
public final class DrameTroPageListener extends ViewPager2.OnPageChangeCallback {

    private final DrameTroActivity activity;

    public DrameTroPageListener(DrameTroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.selectedPage = position;
    }
}
