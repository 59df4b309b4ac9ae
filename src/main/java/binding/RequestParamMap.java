/*
 * Holds the views of a screen made of a title bar, a sliding tab strip, a divider and a ViewPager2
 * of pages, all given to the public constructor and kept as passed.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;
import com.example.core.widget.view.MyTitleView;

/** View binding of the drama reading screen (DrameTroActivity): title bar, tabs and their pages. */
public final class RequestParamMap implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final SlidingTabLayoutViewPager2 tabLayout;
    @NonNull
    public final View tabDivider;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final MyTitleView titleView;

    public RequestParamMap(@NonNull LinearLayout rootView, @NonNull SlidingTabLayoutViewPager2 tabLayout,
            @NonNull View tabDivider, @NonNull ViewPager2 viewPager, @NonNull MyTitleView titleView) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.tabDivider = tabDivider;
        this.viewPager = viewPager;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout given to the constructor, so the screen's content view is this
        // field.
        return rootView;
    }
}
