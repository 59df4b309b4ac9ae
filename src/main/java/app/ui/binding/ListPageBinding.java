/*
 * Abstract base holding six list-page views, so list pages can read them through one type while a
 * subclass supplies getRoot. Five views come in through the constructor; the sixth is looked up
 * under the root passed alongside them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.tellario.vision.R;

/**
 * Names the list pages read on RefreshListBinding; RefreshListBinding extends it.
 */
public abstract class ListPageBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView editIcon;

    /**
     * emptyLayout and emptyView are different binding types from the emptyview and widget
     * packages, despite sharing a simple name.
     */
    @NonNull
    public final emptyview.EmptyViewBinding emptyLayout;

    @NonNull
    public final widget.EmptyViewBinding emptyView;

    @NonNull
    public final TextView noDataText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView select;

    protected ListPageBinding(@NonNull AppCompatImageView editIcon,
            @NonNull emptyview.EmptyViewBinding emptyLayout,
            @NonNull widget.EmptyViewBinding emptyView,
            @NonNull TextView noDataText,
            @NonNull RecyclerView recyclerView,
            @NonNull View root) {
        this.editIcon = editIcon;
        this.emptyLayout = emptyLayout;
        this.emptyView = emptyView;
        this.noDataText = noDataText;
        this.recyclerView = recyclerView;
        // root is used only for this one lookup and is not kept; select is found once, at
        // construction.
        this.select = (AppCompatImageView) root.findViewById(R.id.select);
    }
}
