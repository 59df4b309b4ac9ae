/*
 * Holds the views of the recent word favourites page: an edit bar with a selection count and a
 * confirm button, a refreshable word list, a second flex list and an included empty layout.
 * Besides storing its own fields, it passes five views to its superclass, one of which is found by
 * id in the inflated tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import O4.EmptyLayoutBinding;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.R;

/**
 * Binding of the recent word favourites page (edit bar, word lists).
 */
public final class WordRecentFavoritesBinding extends databinding.WordRecentFavoritesBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EmptyLayoutBinding emptyLayout;

    @NonNull
    public final ShapeTextView confirmButton;

    @NonNull
    public final AppCompatImageView editButton;

    @NonNull
    public final TextView selectedCountText;

    @NonNull
    public final LinearLayout editBar;

    @NonNull
    public final RecyclerView wordRecyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView flexRecyclerView;

    public WordRecentFavoritesBinding(@NonNull LinearLayout rootView,
            @NonNull EmptyLayoutBinding emptyLayout,
            @NonNull ShapeTextView confirmButton,
            @NonNull AppCompatImageView editButton,
            @NonNull TextView selectedCountText,
            @NonNull LinearLayout editBar,
            @NonNull RecyclerView wordRecyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView flexRecyclerView) {
        // The superclass gets selectedCountText twice, the holder view of the included empty
        // layout, refreshLayout, and the select-all icon found under rootView. That lookup runs
        // before any field here is set. The cast throws ClassCastException if the view under
        // R.id.select_all_icon is not an AppCompatImageView.
        super(selectedCountText, emptyLayout.holder, refreshLayout, (AppCompatImageView) rootView.findViewById(R.id.select_all_icon), selectedCountText);
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.confirmButton = confirmButton;
        this.editButton = editButton;
        this.selectedCountText = selectedCountText;
        this.editBar = editBar;
        this.wordRecyclerView = wordRecyclerView;
        this.refreshLayout = refreshLayout;
        this.flexRecyclerView = flexRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
