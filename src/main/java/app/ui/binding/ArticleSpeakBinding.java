/*
 * Holds the root, the week, month and total labels and a NestedViewPager as final fields that the
 * constructor sets once, and getRoot returns the root LinearLayout. The three labels are plain
 * TextViews with no tie to the pager here, so callers switch pages and mark the chosen label
 * themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.example.core.widget.view.NestedViewPager;

/**
 * Binding of the classmates' works page (week, month and total tabs).
 */
public final class ArticleSpeakBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvWeek;

    @NonNull
    public final NestedViewPager viewPager;

    /**
     * Parameters run month, total, week rather than week, month, total; match them by name when
     * building this by hand.
     */
    public ArticleSpeakBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvMonth,
            @NonNull TextView tvTotal,
            @NonNull TextView tvWeek,
            @NonNull NestedViewPager viewPager) {
        this.rootView = rootView;
        this.tvMonth = tvMonth;
        this.tvTotal = tvTotal;
        this.tvWeek = tvWeek;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
