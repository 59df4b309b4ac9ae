/*
 * Exposes the root layout and the two recycler lists of the sentence analysis page, and returns
 * that root layout from getRoot.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the sentence analysis page.
 */
public final class ArticleAnalysisBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView titleRecycler;

    @NonNull
    public final RecyclerView analysisRecycler;

    /**
     * Stores the views as given; none of the fields can be replaced after construction.
     */
    public ArticleAnalysisBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout rootLayout0,
            @NonNull RecyclerView titleRecycler,
            @NonNull RecyclerView analysisRecycler) {
        this.rootLayout = rootLayout;
        this.titleRecycler = titleRecycler;
        this.analysisRecycler = analysisRecycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Per the ViewBinding contract this is the outermost view of the layout, the one a screen
        // sets as its content.
        return rootLayout;
    }
}
