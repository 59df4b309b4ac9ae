package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.spannable.SpannableRenderer;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;
import emptyview.EmptyViewBinding;

/**
 * Binding of the words module page (tabs over a pager, with an error/empty block).
 */
public final class WordsModuleFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SpannableRenderer errorBinding;

    @NonNull
    public final View divider;

    @NonNull
    public final SlidingTabLayoutViewPager2 tabLayout;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final ViewPager2 viewPager;

    /** The same view as rootView, under the name some callers use. */
    @NonNull
    public final LinearLayout backgroundView;

    /** The same view as =emptyview.EmptyViewBinding.bind(errorBinding.getRoot()), under the name some callers use. */
    @NonNull
    public final EmptyViewBinding emptyState;

    public WordsModuleFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull SpannableRenderer errorBinding,
            @NonNull View divider,
            @NonNull SlidingTabLayoutViewPager2 tabLayout,
            @NonNull LinearLayout tabContainer,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.errorBinding = errorBinding;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.tabContainer = tabContainer;
        this.viewPager = viewPager;
        this.backgroundView = rootView;
        this.emptyState = emptyview.EmptyViewBinding.bind(errorBinding.getRoot());
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
