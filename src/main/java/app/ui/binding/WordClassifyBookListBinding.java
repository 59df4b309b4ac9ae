/*
 * Holds the views of a category's word-book list: two RecyclerViews, subList and wordList, and an
 * included empty-state binding, under an outer LinearLayout that getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import O4.EmptyStateBinding;

/**
 * Binding of the word-book list of a category.
 */
public final class WordClassifyBookListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EmptyStateBinding emptyLayout;

    @NonNull
    public final RecyclerView subList;

    @NonNull
    public final RecyclerView wordList;

    /**
     * subList and wordList share a type, so swapping them at a call site would still compile; each
     * argument is stored as given.
     */
    public WordClassifyBookListBinding(@NonNull LinearLayout rootView,
            @NonNull EmptyStateBinding emptyLayout,
            @NonNull RecyclerView subList,
            @NonNull RecyclerView wordList) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.subList = subList;
        this.wordList = wordList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
