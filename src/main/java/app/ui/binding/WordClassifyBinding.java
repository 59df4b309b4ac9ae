/*
 * Holds the views of the word-book categories page: a back row with its icon and divider line, a
 * sliding tab strip, and a ViewPager2 inside a content area. The constructor stores each view
 * unchanged, and getRoot returns the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;

/**
 * Binding of the word-book categories page.
 */
public final class WordClassifyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout backLayout;

    @NonNull
    public final View lineView;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final SlidingTabLayoutViewPager2 tabLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * No lookup happens here, so the caller must pass views already found, in parameter order.
     * backLayout and contentLayout share a type, so swapping them would still compile.
     */
    public WordClassifyBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout backLayout,
            @NonNull View lineView,
            @NonNull AppCompatImageView backIcon,
            @NonNull SlidingTabLayoutViewPager2 tabLayout,
            @NonNull RelativeLayout contentLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.lineView = lineView;
        this.backIcon = backIcon;
        this.tabLayout = tabLayout;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
