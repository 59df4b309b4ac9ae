package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding type of the reading page under the name its click listener uses; TabPagerBinding2 extends it.
 */
public abstract class ArticleReadBinding implements ViewBinding {
    @NonNull
    public final ViewPager2 viewPager;

    protected ArticleReadBinding(@NonNull ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
