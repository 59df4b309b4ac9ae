/*
 * Extends the select-all parts held by FragmentWordRecentFavoritesBinding with the
 * recent-favourites count text, empty-state icon and refresh layout, so one object carries every
 * view the page's result callback touches.
 */
package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.FragmentWordRecentFavoritesBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding type of the recent-favourites page under the name its result callback uses.
 */
public abstract class WordRecentFavoritesBinding extends FragmentWordRecentFavoritesBinding implements ViewBinding {
    @NonNull
    public final TextView countText;

    @NonNull
    public final AppCompatImageView emptyIcon;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    protected WordRecentFavoritesBinding(@NonNull TextView countText,
            @NonNull AppCompatImageView emptyIcon,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull AppCompatImageView selectAllIcon,
            @NonNull TextView selectCountText) {
        // The select-all icon and select-count text are passed up first, as Java requires the
        // superclass constructor to run before this class's fields are set.
        super(selectAllIcon, selectCountText);
        this.countText = countText;
        this.emptyIcon = emptyIcon;
        this.refreshLayout = refreshLayout;
    }
}
