/*
 * Keeps the tab strip, title text and pager of the word-collect list page; being abstract, it
 * leaves getRoot to subclasses.
 */
package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;

/**
 * Binding type of the word-collect list page under the name its listener uses; ViewPagerTabBinding extends it.
 */
public abstract class ActivityWordCollectListBinding implements ViewBinding {
    @NonNull
    public final SlidingTabLayoutViewPager2 tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager2 viewPager;

    protected ActivityWordCollectListBinding(@NonNull SlidingTabLayoutViewPager2 tabLayout,
            @NonNull TextView titleText,
            @NonNull ViewPager2 viewPager) {
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }
}
