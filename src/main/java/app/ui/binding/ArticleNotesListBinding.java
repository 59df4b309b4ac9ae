/*
 * Holds the notes page's search field, empty-state block, notes list and refresh layout as final
 * fields that the constructor sets once. getRoot returns the outer LinearLayout. The empty state
 * is held as its own binding, not a view, and two aliases give the empty state and the list a
 * second name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.state.EmptyStateBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of the notes list page.
 */
public final class ArticleNotesListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final EmptyStateBinding emptyState;

    @NonNull
    public final RecyclerView notesList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /** The same view as emptyState, under the name some callers use. */
    @NonNull
    public final EmptyStateBinding emptyContainer;

    /** The same view as notesList, under the name some callers use. */
    @NonNull
    public final RecyclerView recyclerView;

    public ArticleNotesListBinding(@NonNull LinearLayout root,
            @NonNull AppCompatEditText searchInput,
            @NonNull EmptyStateBinding emptyState,
            @NonNull RecyclerView notesList,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.searchInput = searchInput;
        this.emptyState = emptyState;
        this.notesList = notesList;
        this.refreshLayout = refreshLayout;
        // emptyContainer and recyclerView are the same objects as emptyState and notesList, so an
        // adapter set on recyclerView is the one notesList shows; there is no second list.
        this.emptyContainer = emptyState;
        this.recyclerView = notesList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
