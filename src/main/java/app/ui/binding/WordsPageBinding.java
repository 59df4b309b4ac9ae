/*
 * Abstract base binding that keeps four references a words page reads: the parent page view, a
 * frame root, the content view and the bound empty-state block. Each is stored as the subclass
 * constructor passes it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import emptyview.EmptyViewBinding;

/**
 * Names the words page and its helpers read on ArcProgressBinding; ArcProgressBinding extends it.
 */
public abstract class WordsPageBinding implements ViewBinding {
    @NonNull
    public final View parentPage;

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final View contentLayout;

    @NonNull
    public final EmptyViewBinding emptyState;

    /**
     * emptyState arrives already bound, and nothing is looked up here, so this constructor cannot
     * fail on a missing view.
     */
    protected WordsPageBinding(@NonNull View parentPage,
            @NonNull FrameLayout root,
            @NonNull View contentLayout,
            @NonNull EmptyViewBinding emptyState) {
        this.parentPage = parentPage;
        this.root = root;
        this.contentLayout = contentLayout;
        this.emptyState = emptyState;
    }
}
