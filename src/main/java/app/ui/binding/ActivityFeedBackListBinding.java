/*
 * Typed references to the feedback list page's views: a title bar, a refresh layout, a list, an
 * action button, and an included part held as includedBinding. The constructor stores six
 * arguments and gives includedBinding a second name, emptyState. getRoot returns the outer
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.spannable.SpannableRenderer;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of the feedback list page.
 */
public final class ActivityFeedBackListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeTextView actionButton;

    /**
     * Held under two names, so code that shows or hides it through emptyState and code that uses
     * includedBinding act on one object.
     */
    @NonNull
    public final SpannableRenderer includedBinding;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final MyTitleView titleBar;

    /** The same view as includedBinding, under the name some callers use. */
    @NonNull
    public final SpannableRenderer emptyState;

    public ActivityFeedBackListBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeTextView actionButton,
            @NonNull SpannableRenderer includedBinding,
            @NonNull RecyclerView list,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull MyTitleView titleBar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.includedBinding = includedBinding;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        // Takes the parameter, so it matches includedBinding whatever order these lines run in.
        this.emptyState = includedBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
