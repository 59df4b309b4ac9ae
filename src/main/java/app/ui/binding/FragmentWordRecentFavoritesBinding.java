/*
 * Abstract holder for a select-all icon and a selected-count text. A subclass passes both through
 * the protected constructor and must supply getRoot, since none is declared here.
 */
package app.ui.binding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding type of the recent-favourites page under the name its list listeners use.
 */
public abstract class FragmentWordRecentFavoritesBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView selectAllIcon;

    @NonNull
    public final TextView selectCountText;

    protected FragmentWordRecentFavoritesBinding(@NonNull AppCompatImageView selectAllIcon,
            @NonNull TextView selectCountText) {
        this.selectAllIcon = selectAllIcon;
        this.selectCountText = selectCountText;
    }
}
