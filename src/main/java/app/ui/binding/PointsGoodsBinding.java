/*
 * Holds direct references to the views of a points-mall goods page, so callers reach them without
 * repeated lookups. Twenty-two views arrive through the constructor and are stored as given. Five
 * more fields are second names for views already passed in, so writing through either name changes
 * the same widget. countText alone is not passed in; it is found by id among the inflated views
 * when the binding is built. getRoot returns the outer LinearLayout, as the ViewBinding contract
 * requires.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;
import com.youth.banner.Banner;

/**
 * Binding of a points-mall goods page; countText shows the chosen quantity.
 */
public final class PointsGoodsBinding implements ViewBinding {
    /**
     * Outer container of the page; getRoot returns it, and the countText lookup searches the views
     * beneath it.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * First of two Banner views; previewBanner refers to goodsBanner, not to this one.
     */
    @NonNull
    public final Banner banner;

    @NonNull
    public final LinearLayout descriptionView;

    @NonNull
    public final ShapeLinearLayout buyButton;

    @NonNull
    public final ShapeTextView exchangeArea;

    @NonNull
    public final ShapeRelativeLayout pointsArea;

    @NonNull
    public final ShapeRelativeLayout addressArea;

    /**
     * Also reachable as titleText; both names hold the same object.
     */
    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView pointsText;

    @NonNull
    public final AppCompatTextView infoContainer;

    @NonNull
    public final TextView stockText;

    /**
     * Second Banner view; previewBanner is assigned from this parameter.
     */
    @NonNull
    public final Banner goodsBanner;

    @NonNull
    public final FrameLayout landscapeBar;

    /**
     * Also reachable as exchangePointsText.
     */
    @NonNull
    public final TextView priceText;

    /**
     * Also reachable as exchangeLimitText.
     */
    @NonNull
    public final TextView detailText;

    /**
     * Also reachable as exchangeCountText.
     */
    @NonNull
    public final TextView tipText;

    @NonNull
    public final LinearLayout contactArea;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView addressHint;

    @NonNull
    public final ShapeLinearLayout priceBar;

    @NonNull
    public final MyTitleView titleBar;

    @NonNull
    public final WebView webView;

    /** The same view as nameText, under the name some callers use. */
    @NonNull
    public final TextView titleText;

    /** The same view as goodsBanner, under the name some callers use. */
    @NonNull
    public final Banner previewBanner;

    /** The same view as priceText, under the name some callers use. */
    @NonNull
    public final TextView exchangePointsText;

    /** The same view as detailText, under the name some callers use. */
    @NonNull
    public final TextView exchangeLimitText;

    /** The same view as tipText, under the name some callers use. */
    @NonNull
    public final TextView exchangeCountText;

    /** The same view as @, under the name some callers use. */
    @NonNull
    public final TextView countText;

    /**
     * Stores each argument as given, without checks. The alias fields are filled from these same
     * parameters, so a view passed in the wrong slot also turns up under that slot's alias. For
     * example, swapping priceText and detailText would also swap exchangePointsText and
     * exchangeLimitText.
     */
    public PointsGoodsBinding(@NonNull LinearLayout rootView,
            @NonNull Banner banner,
            @NonNull LinearLayout descriptionView,
            @NonNull ShapeLinearLayout buyButton,
            @NonNull ShapeTextView exchangeArea,
            @NonNull ShapeRelativeLayout pointsArea,
            @NonNull ShapeRelativeLayout addressArea,
            @NonNull TextView nameText,
            @NonNull TextView pointsText,
            @NonNull AppCompatTextView infoContainer,
            @NonNull TextView stockText,
            @NonNull Banner goodsBanner,
            @NonNull FrameLayout landscapeBar,
            @NonNull TextView priceText,
            @NonNull TextView detailText,
            @NonNull TextView tipText,
            @NonNull LinearLayout contactArea,
            @NonNull TextView addressText,
            @NonNull TextView addressHint,
            @NonNull ShapeLinearLayout priceBar,
            @NonNull MyTitleView titleBar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.banner = banner;
        this.descriptionView = descriptionView;
        this.buyButton = buyButton;
        this.exchangeArea = exchangeArea;
        this.pointsArea = pointsArea;
        this.addressArea = addressArea;
        this.nameText = nameText;
        this.pointsText = pointsText;
        this.infoContainer = infoContainer;
        this.stockText = stockText;
        this.goodsBanner = goodsBanner;
        this.landscapeBar = landscapeBar;
        this.priceText = priceText;
        this.detailText = detailText;
        this.tipText = tipText;
        this.contactArea = contactArea;
        this.addressText = addressText;
        this.addressHint = addressHint;
        this.priceBar = priceBar;
        this.titleBar = titleBar;
        this.webView = webView;
        // Aliases are copied from the parameters, not looked up again, so titleText == nameText
        // holds by reference and a text set through one shows through the other.
        this.titleText = nameText;
        this.previewBanner = goodsBanner;
        this.exchangePointsText = priceText;
        this.exchangeLimitText = detailText;
        this.exchangeCountText = tipText;
        // Unlike every other field, this one is found by id among rootView's descendants at
        // construction time. findViewById returns null when no descendant carries
        // R.id.count_text_alias.
        this.countText = (TextView) rootView.findViewById(R.id.count_text_alias);
    }

    /**
     * Satisfies ViewBinding by exposing the outer LinearLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
