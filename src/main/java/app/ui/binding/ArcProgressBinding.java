/*
 * Holds direct references to the views of one screen's layout, rooted at a FrameLayout, so callers
 * can reach them without repeated lookups. The constructor stores each argument unchanged in a
 * public final field. It also forwards a subset to WordsPageBinding: the root twice, extraLayout,
 * and a binding built by emptyview.EmptyViewBinding.bind from the toolbar's root. No inflate
 * method is present, so the code that builds this object must supply every view itself.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.widget.ArcProgressBar;

import app.spannable.SpannableRenderer;

public final class ArcProgressBinding extends WordsPageBinding implements ViewBinding {
    /**
     * Root of the hierarchy and the view that getRoot returns; it is also the first two arguments
     * passed to the superclass constructor.
     */
    public final FrameLayout rootView;

    /**
     * Must not be null, because the constructor calls getRoot on it in the superclass call before
     * any field is assigned.
     */
    public final SpannableRenderer toolbar;
    public final SmartRefreshLayout refreshLayout;
    public final TextView titleText;
    public final View statusBar;
    public final WebView webView;
    public final TextView hintText;
    public final LinearLayout bottomLayout;
    public final TextView priceText;
    public final ShapeableImageView coverImage;
    public final AppCompatTextView nameText;
    public final ShapeTextView buyButton;
    public final ShapeLinearLayout ruleLayout;
    public final TextView countText;
    public final ShapeTextView followButton;
    public final ShapeLinearLayout sortLayout;
    public final ShapeTextView sortButton;
    /**
     * Custom progress widget from the vision library; this binding only stores the reference and
     * sets none of its values.
     */
    public final ArcProgressBar progressRing;
    public final RelativeLayout overlayLayout;
    public final TextView scoreText;
    public final AppCompatTextView summaryText;
    public final CardView infoCard;
    public final FrameLayout bannerContainer;
    public final AppCompatImageView startIcon;
    public final AppCompatImageView endIcon;
    public final CardView promoCard;
    public final ShapeTextView promoButton;
    public final ShapeLinearLayout tagLayout;
    public final ShapeLinearLayout extraLayout;
    public final LinearLayout emptyLayout;

    public ArcProgressBinding(
            FrameLayout rootView,
            SpannableRenderer toolbar,
            SmartRefreshLayout refreshLayout,
            TextView titleText,
            View statusBar,
            WebView webView,
            TextView hintText,
            LinearLayout bottomLayout,
            TextView priceText,
            ShapeableImageView coverImage,
            AppCompatTextView nameText,
            ShapeTextView buyButton,
            ShapeLinearLayout ruleLayout,
            TextView countText,
            ShapeTextView followButton,
            ShapeLinearLayout sortLayout,
            ShapeTextView sortButton,
            ArcProgressBar progressRing,
            RelativeLayout overlayLayout,
            TextView scoreText,
            AppCompatTextView summaryText,
            CardView infoCard,
            FrameLayout bannerContainer,
            AppCompatImageView startIcon,
            AppCompatImageView endIcon,
            CardView promoCard,
            ShapeTextView promoButton,
            ShapeLinearLayout tagLayout,
            ShapeLinearLayout extraLayout,
            LinearLayout emptyLayout) {
        // Runs before any field below is set, so the superclass can see these views only through
        // these arguments. A null toolbar throws NullPointerException here, before the object
        // exists. extraLayout goes to the superclass and is also kept in this class's own field,
        // so both refer to the same view.
        super(rootView, rootView, extraLayout, emptyview.EmptyViewBinding.bind(toolbar.getRoot()));
        // Fields are assigned in parameter order and no argument is checked for null, so a missing
        // view only shows up when it is first used.
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.statusBar = statusBar;
        this.webView = webView;
        this.hintText = hintText;
        this.bottomLayout = bottomLayout;
        this.priceText = priceText;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.buyButton = buyButton;
        this.ruleLayout = ruleLayout;
        this.countText = countText;
        this.followButton = followButton;
        this.sortLayout = sortLayout;
        this.sortButton = sortButton;
        this.progressRing = progressRing;
        this.overlayLayout = overlayLayout;
        this.scoreText = scoreText;
        this.summaryText = summaryText;
        this.infoCard = infoCard;
        this.bannerContainer = bannerContainer;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.promoCard = promoCard;
        this.promoButton = promoButton;
        this.tagLayout = tagLayout;
        this.extraLayout = extraLayout;
        this.emptyLayout = emptyLayout;
    }

    /**
     * Returns the same FrameLayout the superclass received, so the superclass and this class
     * report one root.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
