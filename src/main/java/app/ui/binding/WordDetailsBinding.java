package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.example.core.widget.view.SafeViewPager;

/**
 * Binding type of the word-details dialog under the name its callbacks use; DialogWordDetailsBinding extends it.
 */
public abstract class WordDetailsBinding implements ViewBinding {
    @NonNull
    public final SafeViewPager viewPager;

    @NonNull
    public final AppCompatImageView playIcon;

    protected WordDetailsBinding(@NonNull SafeViewPager viewPager,
            @NonNull AppCompatImageView playIcon) {
        this.viewPager = viewPager;
        this.playIcon = playIcon;
    }
}
