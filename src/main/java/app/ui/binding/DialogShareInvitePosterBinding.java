/*
 * Holds twelve view references for the invite-poster share dialog: a root frame, a poster frame
 * with poster and background images, two stroke-text lines in their own layout, and a bottom area
 * with close, save, share and action-bar views. It has no inflate or bind of its own. Whoever
 * constructs it must find these views and pass them in, and getRoot hands back the FrameLayout
 * given first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.tellario.vision.widget.StrokeTextView;

/**
 * Binding of the invite-poster share dialog.
 */
public final class DialogShareInvitePosterBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final LinearLayout saveOptionLayout;

    @NonNull
    public final FrameLayout posterLayout;

    @NonNull
    public final LinearLayout shareOptionLayout;

    @NonNull
    public final ShapeLinearLayout actionBar;

    @NonNull
    public final ShapeableImageView posterImage;

    @NonNull
    public final ShapeableImageView backgroundImage;

    @NonNull
    public final StrokeTextView inviteSubText;

    @NonNull
    public final StrokeTextView inviteText;

    @NonNull
    public final LinearLayout inviteTextLayout;

    /**
     * Only stores the arguments in order. posterImage and backgroundImage share one type, as do
     * inviteSubText and inviteText, so swapping either pair at a call site still compiles and
     * binds the wrong view.
     */
    public DialogShareInvitePosterBinding(@NonNull FrameLayout rootLayout,
            @NonNull LinearLayout bottomLayout,
            @NonNull AppCompatImageView closeButton,
            @NonNull LinearLayout saveOptionLayout,
            @NonNull FrameLayout posterLayout,
            @NonNull LinearLayout shareOptionLayout,
            @NonNull ShapeLinearLayout actionBar,
            @NonNull ShapeableImageView posterImage,
            @NonNull ShapeableImageView backgroundImage,
            @NonNull StrokeTextView inviteSubText,
            @NonNull StrokeTextView inviteText,
            @NonNull LinearLayout inviteTextLayout) {
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.closeButton = closeButton;
        this.saveOptionLayout = saveOptionLayout;
        this.posterLayout = posterLayout;
        this.shareOptionLayout = shareOptionLayout;
        this.actionBar = actionBar;
        this.posterImage = posterImage;
        this.backgroundImage = backgroundImage;
        this.inviteSubText = inviteSubText;
        this.inviteText = inviteText;
        this.inviteTextLayout = inviteTextLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Always the first constructor argument, not a separate lookup, so the caller decides
        // which view counts as the root.
        return rootLayout;
    }
}
