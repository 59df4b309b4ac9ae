/*
 * Holds one word-book category's views: a title, a sliding tab strip and a pager under an outer
 * LinearLayout. It also passes the strip, the pager and the root up to its superclass, so code
 * typed to that base works with the same view objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;

/**
 * Binding of one word-book category (tabs over a pager).
 */
public final class WordClassifyBookBinding extends databinding.WordClassifyBookBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SlidingTabLayoutViewPager2 tabLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final ViewPager2 pager;

    public WordClassifyBookBinding(@NonNull LinearLayout rootView,
            @NonNull SlidingTabLayoutViewPager2 tabLayout,
            @NonNull TextView title,
            @NonNull ViewPager2 pager) {
        // The superclass receives tabLayout, pager and rootView in that order, which differs from
        // this constructor's parameter order. The fields below are then set to the same objects.
        super(tabLayout, pager, rootView);
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.title = title;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
