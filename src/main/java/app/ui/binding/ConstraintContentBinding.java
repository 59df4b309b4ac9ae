/*
 * Groups the views of a ConstraintLayout-rooted layout into public final fields, so screen code
 * can update text, images, lists and buttons directly. The constructor takes each view as an
 * argument in field order, passes only overlayContainer on to MinePageBinding, and then assigns
 * each field from its argument. It does no lookup of its own, so the caller decides where the
 * views come from. The caller must also pass each view to the matching parameter, because many
 * parameters share a type and a swapped pair would still compile.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ConstraintContentBinding extends MinePageBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is not passed to the superclass, which receives only
     * overlayContainer.
     */
    public final ConstraintLayout rootView;

    public final TextView label;
    public final ShapeTextView primaryButton;
    public final ShapeTextView secondaryButton;
    public final FrameLayout container;
    /**
     * Four ShapeableImageView parameters sit next to each other. Swapping two arguments in a call
     * would compile and bind the wrong image to each field.
     */
    public final ShapeableImageView coverImage;
    public final ShapeableImageView avatarImage;
    public final ShapeableImageView bannerImage;
    public final ShapeableImageView iconImage;
    /**
     * titleText, subtitleText and countText are consecutive TextView parameters, so their order in
     * a call decides which view each field holds.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final LinearLayout infoLayout;
    public final AppCompatImageView arrowIcon;
    public final LinearLayout rowLayout;
    public final AppCompatImageView badgeIcon;
    public final LinearLayout statsLayout;
    public final TextView valueText;
    public final LinearLayout actionLayout;
    public final TextView captionText;
    public final LinearLayout footerLayout;
    /**
     * leftLayout, centerLayout and rightLayout share a type as well, and the same ordering rule
     * applies to them.
     */
    public final LinearLayout leftLayout;
    public final LinearLayout centerLayout;
    public final LinearLayout rightLayout;
    public final AppCompatImageView shareIcon;
    public final LinearLayout tagLayout;
    public final AppCompatImageView tagIcon;
    public final TextView tagText;
    public final LinearLayout extraLayout;
    public final ShapeableImageView photoImage;
    public final AppCompatTextView nameText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView noteText;
    /**
     * Also the only view given to MinePageBinding, so the superclass and this field refer to the
     * same FrameLayout.
     */
    public final FrameLayout overlayContainer;
    public final AppCompatImageView starIcon;
    public final AppCompatImageView heartIcon;
    /**
     * infoCard and statusCard are both CardView, so keep the arguments in step with the parameter
     * list.
     */
    public final CardView infoCard;
    public final ShapeLinearLayout bottomPanel;
    public final CardView statusCard;
    public final ShapeTextView actionButton;
    public final TextView hintText;
    /**
     * Stored as given; this binding sets no adapter or layout manager on it.
     */
    public final RecyclerView recyclerList;
    public final View divider;

    public ConstraintContentBinding(
            ConstraintLayout rootView,
            TextView label,
            ShapeTextView primaryButton,
            ShapeTextView secondaryButton,
            FrameLayout container,
            ShapeableImageView coverImage,
            ShapeableImageView avatarImage,
            ShapeableImageView bannerImage,
            ShapeableImageView iconImage,
            TextView titleText,
            TextView subtitleText,
            TextView countText,
            LinearLayout infoLayout,
            AppCompatImageView arrowIcon,
            LinearLayout rowLayout,
            AppCompatImageView badgeIcon,
            LinearLayout statsLayout,
            TextView valueText,
            LinearLayout actionLayout,
            TextView captionText,
            LinearLayout footerLayout,
            LinearLayout leftLayout,
            LinearLayout centerLayout,
            LinearLayout rightLayout,
            AppCompatImageView shareIcon,
            LinearLayout tagLayout,
            AppCompatImageView tagIcon,
            TextView tagText,
            LinearLayout extraLayout,
            ShapeableImageView photoImage,
            AppCompatTextView nameText,
            AppCompatTextView detailText,
            AppCompatTextView noteText,
            FrameLayout overlayContainer,
            AppCompatImageView starIcon,
            AppCompatImageView heartIcon,
            CardView infoCard,
            ShapeLinearLayout bottomPanel,
            CardView statusCard,
            ShapeTextView actionButton,
            TextView hintText,
            RecyclerView recyclerList,
            View divider) {
        // Must be the first statement. It hands overlayContainer up before this class's own fields
        // are assigned, so any code in the superclass constructor cannot read those fields yet.
        super(overlayContainer);
        // Every argument, overlayContainer included, is stored as given without null checks.
        this.rootView = rootView;
        this.label = label;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.container = container;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.bannerImage = bannerImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.infoLayout = infoLayout;
        this.arrowIcon = arrowIcon;
        this.rowLayout = rowLayout;
        this.badgeIcon = badgeIcon;
        this.statsLayout = statsLayout;
        this.valueText = valueText;
        this.actionLayout = actionLayout;
        this.captionText = captionText;
        this.footerLayout = footerLayout;
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
        this.shareIcon = shareIcon;
        this.tagLayout = tagLayout;
        this.tagIcon = tagIcon;
        this.tagText = tagText;
        this.extraLayout = extraLayout;
        this.photoImage = photoImage;
        this.nameText = nameText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.overlayContainer = overlayContainer;
        this.starIcon = starIcon;
        this.heartIcon = heartIcon;
        this.infoCard = infoCard;
        this.bottomPanel = bottomPanel;
        this.statusCard = statusCard;
        this.actionButton = actionButton;
        this.hintText = hintText;
        this.recyclerList = recyclerList;
        this.divider = divider;
    }

    /**
     * Returns the ConstraintLayout root, not the overlayContainer that was passed to the
     * superclass.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
