/*
 * Ties the album-choice sheet layout to typed fields. inflate builds the view tree and hands it to
 * bind. bind finds each of the six required children by id in a fixed order and passes them, with
 * the root cast to RelativeLayout, to the constructor, which only stores them. getRoot returns
 * that same root, so the layout's top element must be a RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.R;

/**
 * Binding of the choose-album sheet: the album list, an empty block and the create-album action.
 */
public final class CollectAlbumListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ShapeTextView actionButton;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * Assigns views that are already found and checks none of them. Code that calls this directly,
     * rather than through bind, must pass the matching children.
     */
    public CollectAlbumListBinding(@NonNull RelativeLayout rootLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView actionText,
            @NonNull ShapeTextView actionButton,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout emptyLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.actionText = actionText;
        this.actionButton = actionButton;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CollectAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root's layout parameters from the layout
        // file are not applied against any parent.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout; the root is added to parent only when attachToParent is true. */
    @NonNull
    public static CollectAlbumListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attach and adds the view by hand only when asked. When
        // attachToParent is true, parent must be non-null, or addView cannot be called.
        View root = inflater.inflate(R.layout.dialog_collect_album_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every child view; throws NullPointerException naming the first one that is missing. */
    @NonNull
    public static CollectAlbumListBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id that
        // was not found. For example, if recycler_view is absent, the first four lookups pass, id
        // is R.id.recycler_view at the break, and empty_layout is never searched.
        missingId: {
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            id = R.id.action_button;
            ShapeTextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_layout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            // Reached only when all six lookups return a view. The cast throws ClassCastException
            // if the inflated root is not a RelativeLayout.
            return new CollectAlbumListBinding((RelativeLayout) rootView, contentLayout, actionText, actionButton, refreshLayout, recyclerView, emptyLayout);
        }
        // getResourceName turns the numeric id into its package:type/name string, so the message
        // names the exact view that was missing.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
