package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.example.core.widget.tablayout.SlidingTabLayoutStandalone;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;

/**
 * Binding of the article list page: level tabs, book tabs and the pager.
 */
public final class ArticleListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SlidingTabLayoutStandalone levelTabLayout;

    @NonNull
    public final RelativeLayout entryLayout;

    @NonNull
    public final SlidingTabLayoutViewPager2 tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout fragmentContainer;

    /** The same view as tabLayout, under the name some callers use. */
    @NonNull
    public final SlidingTabLayoutViewPager2 bookTabLayout;

    /** The same view as root, under the name some callers use. */
    @NonNull
    public final LinearLayout contentView;

    /** The same view as root, under the name some callers use. */
    @NonNull
    public final View scrollView;

    /** The same view as fragmentContainer, under the name some callers use. */
    @NonNull
    public final FrameLayout specialLayout;

    /** The same view as headerLayout, under the name some callers use. */
    @NonNull
    public final LinearLayout contentLayout;

    /** The same view as viewPager, under the name some callers use. */
    @NonNull
    public final ViewPager2 listLayout;

    public ArticleListBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout headerLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull SlidingTabLayoutStandalone levelTabLayout,
            @NonNull RelativeLayout entryLayout,
            @NonNull SlidingTabLayoutViewPager2 tabLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull View divider,
            @NonNull FrameLayout fragmentContainer) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.levelTabLayout = levelTabLayout;
        this.entryLayout = entryLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.divider = divider;
        this.fragmentContainer = fragmentContainer;
        this.bookTabLayout = tabLayout;
        this.contentView = root;
        this.scrollView = root;
        this.specialLayout = fragmentContainer;
        this.contentLayout = headerLayout;
        this.listLayout = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
