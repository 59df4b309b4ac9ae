package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.ShopBinding;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;

/**
 * Binding type of a word-book category under the name its handler uses; app.ui.binding.WordClassifyBookBinding extends it.
 */
public abstract class WordClassifyBookBinding extends ShopBinding implements ViewBinding {
    @NonNull
    public final SlidingTabLayoutViewPager2 tabLayout;

    protected WordClassifyBookBinding(@NonNull SlidingTabLayoutViewPager2 tabLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull View scrollView) {
        super(viewPager, scrollView);
        this.tabLayout = tabLayout;
    }
}
