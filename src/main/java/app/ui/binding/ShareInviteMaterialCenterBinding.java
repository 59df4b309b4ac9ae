/*
 * Keeps references to the share-material centre's views: three tab labels in a tab bar, a banner
 * image, a title bar and a frame for page content. The constructor stores each view as given, and
 * getRoot returns the outer FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding of the share-material centre (three tabs over a fragment container).
 */
public final class ShareInviteMaterialCenterBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShapeTextView tabWords;

    /**
     * Content frame beneath the tabs; it is distinct from rootView even though both are
     * FrameLayouts.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ShapeTextView tabStudy;

    @NonNull
    public final ShapeLinearLayout tabBar;

    @NonNull
    public final AppCompatImageView bannerImage;

    @NonNull
    public final MyTitleView titleBar;

    @NonNull
    public final ShapeTextView tabHome;

    /**
     * Arguments are stored unchanged in the order given. The three ShapeTextView tabs are spread
     * through the parameter list, so passing them in the wrong positions still compiles.
     */
    public ShareInviteMaterialCenterBinding(@NonNull FrameLayout rootView,
            @NonNull ShapeTextView tabWords,
            @NonNull FrameLayout fragmentContainer,
            @NonNull ShapeTextView tabStudy,
            @NonNull ShapeLinearLayout tabBar,
            @NonNull AppCompatImageView bannerImage,
            @NonNull MyTitleView titleBar,
            @NonNull ShapeTextView tabHome) {
        this.rootView = rootView;
        this.tabWords = tabWords;
        this.fragmentContainer = fragmentContainer;
        this.tabStudy = tabStudy;
        this.tabBar = tabBar;
        this.bannerImage = bannerImage;
        this.titleBar = titleBar;
        this.tabHome = tabHome;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
