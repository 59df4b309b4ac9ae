/*
 * Inflates the follow-read layout and binds its video container, player view, side panel, subtitle
 * list and submit text to final fields. inflate creates the view tree and hands it to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all five are found;
 * otherwise it throws with the resource name of the first missing id. getRoot returns the root
 * LinearLayout, which bind takes to be the given view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tellario.vision.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

/**
 * Binding of the follow-read page: the video on top, the subtitle list, a side panel for landscape.
 */
public final class ArticleFollowReadFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final SuperPlayerView superPlayerView;

    @NonNull
    public final LinearLayout sidePanel;

    @NonNull
    public final RecyclerView recyclerView;

    /** Publishes the read sentences as a work. */
    @NonNull
    public final TextView submitButton;

    public ArticleFollowReadFragmentBinding(@NonNull LinearLayout rootLayout,
            @NonNull FrameLayout videoContainer,
            @NonNull SuperPlayerView superPlayerView,
            @NonNull LinearLayout sidePanel,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView submitButton) {
        this.rootLayout = rootLayout;
        this.videoContainer = videoContainer;
        this.superPlayerView = superPlayerView;
        this.sidePanel = sidePanel;
        this.recyclerView = recyclerView;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ArticleFollowReadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout; the root is added to parent only when attachToParent is true. */
    @NonNull
    public static ArticleFollowReadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, so bind receives the right view; parent is still passed so the root's layout
        // params are generated from it.
        View root = inflater.inflate(R.layout.fragment_article_follow_read, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every child view; throws NullPointerException naming the first one that is missing. */
    @NonNull
    public static ArticleFollowReadFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it holds the id that was not found. For
        // example, if side_panel is absent, the video container and player are found, and the
        // break leaves id equal to R.id.side_panel.
        int id;
        // Labelled block: each failed lookup breaks out to the throw below, and only the path
        // where every lookup succeeds reaches the return.
        missingId: {
            id = R.id.video_container;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }
            id = R.id.super_player_view;
            SuperPlayerView superPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (superPlayerView == null) {
                break missingId;
            }
            id = R.id.side_panel;
            LinearLayout sidePanel = ViewBindings.findChildViewById(rootView, id);
            if (sidePanel == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_follow_submit;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // The root itself is cast to LinearLayout, so binding a view whose root is another
            // type throws ClassCastException here.
            return new ArticleFollowReadFragmentBinding((LinearLayout) rootView, videoContainer, superPlayerView, sidePanel, recyclerView, submitButton);
        }
        // getResourceName turns the numeric id into its full package, type and entry name for the
        // exception message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
