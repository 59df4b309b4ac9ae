/*
 * Inflates a list screen's layout and binds its submit and cancel buttons, toolbar, back icon,
 * empty text, content area, RecyclerView and SmartRefreshLayout into fields. inflate looks up each
 * required child by id in a fixed order, with one nested null check per lookup. It builds the
 * binding only when every lookup succeeds; otherwise it reports the first missing id in a
 * NullPointerException. The constructor also gives ListPageBinding the back icon, two bindings
 * built from the toolbar's root, the empty text, the list and the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.spannable.SpannableRenderer;

public final class RefreshListBinding extends ListPageBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ShapeTextView submitButton;
    public final SpannableRenderer toolbar;
    public final ShapeTextView cancelButton;
    public final AppCompatImageView backIcon;
    public final TextView emptyText;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerList;
    public final SmartRefreshLayout refreshLayout;

    public RefreshListBinding(
            LinearLayout rootView,
            ShapeTextView submitButton,
            SpannableRenderer toolbar,
            ShapeTextView cancelButton,
            AppCompatImageView backIcon,
            TextView emptyText,
            LinearLayout contentLayout,
            RecyclerView recyclerList,
            SmartRefreshLayout refreshLayout) {
        // toolbar.getRoot() is bound twice, once through emptyview.EmptyViewBinding and once
        // through widget.EmptyViewBinding, so both superclass arguments are built from the same
        // view.
        super(backIcon, emptyview.EmptyViewBinding.bind(toolbar.getRoot()), widget.EmptyViewBinding.bind(toolbar.getRoot()), emptyText, recyclerList, rootView);
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.cancelButton = cancelButton;
        this.backIcon = backIcon;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
    }

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller adds the
        // returned root to the hierarchy itself.
        View view = inflater.inflate(2131493017, parent, false);
        // id always holds the id last looked up. When a lookup returns null, the code after the
        // nested checks reports exactly that id.
        int id = 2131296645;
        ShapeTextView submitButton = (ShapeTextView) ViewBindings.findChildViewById(view, id);
        if (submitButton != null) {
            // Cast only after the first lookup succeeds. A root that is not a LinearLayout throws
            // ClassCastException here instead of the missing-view error.
            LinearLayout rootView = (LinearLayout) view;
            id = 2131296988;
            View toolbarView = ViewBindings.findChildViewById(view, id);
            if (toolbarView != null) {
                // The toolbar is wrapped by SpannableRenderer.bind rather than cast, so the
                // toolbar's own child views are resolved from toolbarView.
                SpannableRenderer toolbar = SpannableRenderer.bind(toolbarView);
                id = 2131296993;
                ShapeTextView cancelButton = (ShapeTextView) ViewBindings.findChildViewById(view, id);
                if (cancelButton != null) {
                    id = 2131296994;
                    AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (backIcon != null) {
                        id = 2131296995;
                        TextView emptyText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (emptyText != null) {
                            id = 2131296996;
                            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (contentLayout != null) {
                                id = 2131297415;
                                RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                if (recyclerList != null) {
                                    id = 2131297420;
                                    SmartRefreshLayout refreshLayout =
                                            (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                                    if (refreshLayout != null) {
                                        // Reached only when all eight lookups returned non-null
                                        // views, so no field of the result is null.
                                        return new RefreshListBinding(
                                                rootView,
                                                submitButton,
                                                toolbar,
                                                cancelButton,
                                                backIcon,
                                                emptyText,
                                                contentLayout,
                                                recyclerList,
                                                refreshLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if refreshLayout is absent, id
        // was last set just before that lookup, so its resource name goes into the message.
        // getResourceName throws Resources.NotFoundException itself if id is unknown.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
