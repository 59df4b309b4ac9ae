/*
 * Holds the views of the course statistics page as final fields that the constructor sets once,
 * and getRoot returns the outer LinearLayout. The tab strip is a SlidingTabLayoutViewPager2 held
 * beside the ViewPager2 field. Nothing here links the two, so callers wire them together and fill
 * the pager.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;

/**
 * Binding of the course statistics page (tabs over a ViewPager2).
 */
public final class ArticleCourseStatisticsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout backLayout;

    @NonNull
    public final SlidingTabLayoutViewPager2 tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * A bare View exposed so callers can change its size or visibility.
     */
    @NonNull
    public final View placeholderView;

    public ArticleCourseStatisticsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout,
            @NonNull RelativeLayout backLayout,
            @NonNull SlidingTabLayoutViewPager2 tabLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull View placeholderView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.backLayout = backLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.placeholderView = placeholderView;
    }

    /**
     * Returns rootView, which is a different object from contentLayout; a host must add rootView,
     * not the inner layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
