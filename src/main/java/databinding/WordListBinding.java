/*
 * Holds the views of the article word-list page, built from views its caller already has rather
 * than inflated here. The root LinearLayout is exposed under two field names, and getRoot hands it
 * to whoever attaches the binding, while the add button, list, refresh layout and nested
 * empty-state binding are kept for callers to wire up.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import include.EmptyStateBinding;

/**
 * Binding of the article word list page.
 */
public final class WordListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ShapeTextView addButton;

    @NonNull
    public final EmptyStateBinding emptyState;

    @NonNull
    public final RecyclerView wordList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /** The same view as root, under the name some callers use. */
    @NonNull
    public final LinearLayout container;

    /**
     * Both root and container are set from the first argument, so the two names always refer to
     * one view.
     */
    public WordListBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout root0,
            @NonNull ShapeTextView addButton,
            @NonNull EmptyStateBinding emptyState,
            @NonNull RecyclerView wordList,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.addButton = addButton;
        this.emptyState = emptyState;
        this.wordList = wordList;
        this.refreshLayout = refreshLayout;
        this.container = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
