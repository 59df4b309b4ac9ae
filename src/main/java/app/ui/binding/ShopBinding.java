package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding type of a word-book category under the name TaskRunnable uses.
 */
public abstract class ShopBinding implements ViewBinding {
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final View scrollView;

    protected ShopBinding(@NonNull ViewPager2 viewPager,
            @NonNull View scrollView) {
        this.viewPager = viewPager;
        this.scrollView = scrollView;
    }
}
