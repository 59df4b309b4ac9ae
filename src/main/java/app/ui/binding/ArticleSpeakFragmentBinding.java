/*
 * Holds the speaking page's views as final fields that the constructor sets once: the icon, the
 * share block and its title, the tab strip, the content layout and the ViewPager2. getRoot returns
 * the outer LinearLayout. The SlidingTabLayoutViewPager2 and the ViewPager2 are separate fields
 * with no link here, so the caller attaches the tabs to the pager.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Binding of the speaking page.
 */
public final class ArticleSpeakFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * Typed as ShapeLinearLayout, so the share block's shape API is reachable from code without a
     * cast.
     */
    @NonNull
    public final ShapeLinearLayout shareLayout;

    @NonNull
    public final AppCompatTextView shareTitle;

    @NonNull
    public final SlidingTabLayoutViewPager2 tabLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public ArticleSpeakFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView iconView,
            @NonNull ShapeLinearLayout shareLayout,
            @NonNull AppCompatTextView shareTitle,
            @NonNull SlidingTabLayoutViewPager2 tabLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.shareLayout = shareLayout;
        this.shareTitle = shareTitle;
        this.tabLayout = tabLayout;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns rootView, not contentLayout, so a host that adds the root adds the whole page,
     * including the share block.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
