/*
 * Shows a centred home-screen banner popup in one of two modes fixed by the constructor. Type 1
 * loads an image from a direct URL and hides the inner layout. The default type reads its image
 * URL from SettingsStore under a stored key and shows the inner layout. Images load through Glide
 * into an ImageLoadTarget. Once imageWidth and imageHeight are known, updateBannerSize scales the
 * card and image to fit 90% of the screen width and the screen height less margins and UI parts,
 * with a 1.5 or 1.7 zoom cap. n() clears the home fragment's dialog flag, lowers the activity's
 * pending count and asks it for the next dialog.
 */
package com.tellario.vision.ui.dialog;

import app.norlalio.HomeBannerClickListener;
import norlalio.HomeBannerCloseListener;
import app.norlalio.ImageLoadTarget;

import app.util.ScreenUtil;
import app.util.SettingsStore;
import app.util.StringUtil2;

import app.imageloading.GlideImageRequestManager;

import actions.PostedAction;

import app.article.dialog.ViewLayoutListener;

import bindings.DialogBinding;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.m_2;
import com.lxj.xpopup.core.CenterPopupView;
import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.fragment.HomeFragment;
import com.tellario.vision.ui.TabsCallback;

import s0.n;

public class HomeBannerDialog extends CenterPopupView {

    public static final int DEFAULT_VALUE = 0;
    public final Context context;
    /**
     * 1 only from the four-argument constructor, DEFAULT_VALUE otherwise. It picks the image
     * source in m() and decides in getMaxBannerHeight whether extra height is reserved.
     */
    public final int type;
    public final int extra;
    public DialogBinding binding;
    /**
     * Natural size of the loaded image. updateBannerSize does nothing while either value is 0 or
     * less.
     */
    public int imageWidth, imageHeight;
    /**
     * Set in m() from smallestScreenWidthDp >= 600. It raises the zoom cap in updateBannerSize.
     */
    public boolean isTablet;

    public String imageUrl;
    /**
     * In the default mode this is passed to SettingsStore as a key; the URL is the value stored
     * under it.
     */
    public String defaultImageUrl;
    public String defaultTitle;
    public String linkUrl;

    public String defaultLink;
    public String defaultText;
    /**
     * n() casts this to TabsCallback, so any listener set here must be of that type.
     */
    public HomeBannerCloseListener closeClickListener;

    public HomeBannerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        type = DEFAULT_VALUE;
        extra = 0;
    }

    public HomeBannerDialog(Context context, String defaultImageUrl, String defaultTitle, String defaultLink, String defaultText) {
        super(context);
        this.context = context;
        this.defaultImageUrl = defaultImageUrl;
        this.defaultTitle = defaultTitle;
        this.defaultLink = defaultLink;
        this.defaultText = defaultText;
        type = DEFAULT_VALUE;
        extra = 0;
    }

    /**
     * The only constructor that sets type to 1.
     */
    public HomeBannerDialog(Context context, String imageUrl, String linkUrl, int extra) {
        super(context);
        this.context = context;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.type = 1;
        this.extra = extra;
    }

    @Override
    public int getMaxHeight() {
        // The popup is capped at the screen height minus the margin on both sides.
        return getPopupMaxHeight();
    }

    @Override
    public int getImplLayoutId() {
        return 2131493023;
    }

    @Override
    public int getMaxWidth() {
        return getBannerMaxWidth();
    }

    @Override
    public int getPopupWidth() {
        return getBannerMaxWidth();
    }

    private int getBannerMaxWidth() {
        // Example: a 1080 px screen gives (int) 972.0 = 972 px. Math.max keeps the result at least
        // 1.
        return Math.max(1, (int) (ScreenUtil.getScreenWidth(context) * 0.9f));
    }

    private int getMaxBannerHeight() {
        // Height of the parts other than the image, which is subtracted from the popup's maximum
        // height.
        int uiHeight = getResources().getDimensionPixelSize(2131165649)
                + getResources().getDimensionPixelSize(2131165490);

        // Two more dimensions are reserved only in the default mode, the same mode in which m()
        // shows the inner layout.
        if (type != 1) {
            uiHeight += getResources().getDimensionPixelSize(2131165367)
                    + getResources().getDimensionPixelSize(2131165558);
        }
        // Floored at 1, so a small screen never yields a zero or negative limit for the scale
        // division.
        return Math.max(1, getPopupMaxHeight() - uiHeight);
    }

    private int getPopupMaxHeight() {
        int margin = getResources().getDimensionPixelSize(2131165580);
        // Example: a 2000 px tall screen with a 40 px margin gives 2000 - 80 = 1920 px.
        return Math.max(1, ScreenUtil.getScreenHeight(context) - margin * 2);
    }

    @Override
    public final void m() {
        View popupImplView = getPopupImplView();
        // missingId always names the view about to be looked up, for the error message at the end.
        int missingId = 2131296884;
        LinearLayout innerLayout = (LinearLayout) ViewBindings.findChildViewById(popupImplView, 2131296884);
        if (innerLayout != null) {
            missingId = 2131296885;
            AppCompatImageView firstImageView = (AppCompatImageView) ViewBindings.findChildViewById(popupImplView,
                    2131296885);
            if (firstImageView != null) {
                missingId = 2131296886;
                AppCompatImageView secondImageView = (AppCompatImageView) ViewBindings.findChildViewById(popupImplView,
                        2131296886);
                if (secondImageView != null) {
                    missingId = 2131296887;
                    AppCompatImageView thirdImageView = (AppCompatImageView) ViewBindings.findChildViewById(popupImplView,
                            2131296887);
                    if (thirdImageView != null) {
                        missingId = 2131296888;
                        CardView cardView = (CardView) ViewBindings.findChildViewById(popupImplView, 2131296888);
                        if (cardView != null) {
                            // The root is cast to LinearLayout, so the layout's top-level view
                            // must be one.
                            binding = new DialogBinding((LinearLayout) popupImplView, innerLayout, firstImageView,
                                    secondImageView, thirdImageView, cardView, 6);
                            isTablet = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
                            if (type == 1) {
                                loadImage(StringUtil2.toCloudUrl(imageUrl));
                                ((LinearLayout) binding.primaryView).setVisibility(View.GONE);
                            } else {
                                // defaultImageUrl is used as the settings key here, with "" as the
                                // fallback value.
                                loadImage(StringUtil2.toCloudUrl(SettingsStore.getString(defaultImageUrl, "")));
                                ((LinearLayout) binding.primaryView).setVisibility(View.VISIBLE);
                            }

                            ((AppCompatImageView) binding.imageView).setOnClickListener(new HomeBannerClickListener(this, 0));
                            ((LinearLayout) binding.primaryView).setOnClickListener(new HomeBannerClickListener(this, 1));
                            ((AppCompatImageView) binding.secondaryView).setOnClickListener(new HomeBannerClickListener(this, 2));
                            return;
                        }
                    }
                }
            }
        }
        String resName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Uses the window's root view rather than the popup content, unlike the other dialogs in
        // this package.
        View rootView = getPopupImplView().getRootView();
        if (!rootView.getViewTreeObserver().isAlive()) {
            // With a dead observer only the posted refresh runs; there is no layout listener and
            // no delayed repeat.
            rootView.post(new PostedAction(this, 2));
        } else {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, rootView, 4));
            // 延迟后再刷新一次
            rootView.postDelayed(new PostedAction(this, 2), 80L);
        }
    }

    public void setHomeBannerCloseClickListener(HomeBannerCloseListener listener) {
        closeClickListener = listener;
    }

    public final void loadImage(String imageUrl) {
        // Builds the Glide request for the given URL, passing two drawable resource ids and a
        // cache setting.
        m_2 requestBuilder = ((GlideImageRequestManager) com.bumptech.glide.c_2.e(context))
                .y(imageUrl)
                .v(2131230969)
                .k(2131231007)
                .U()
                .W()
                .V(n.b);
        // The result goes to an ImageLoadTarget bound to this dialog rather than straight into an
        // ImageView.
        requestBuilder.J(new ImageLoadTarget(this, 0), requestBuilder);
    }

    public final void updateBannerSize() {
        // Without a known image size there is nothing to scale from, and a zero would divide by
        // zero below.
        if (imageWidth <= 0 || imageHeight <= 0) return;

        int maxWidth = getBannerMaxWidth();
        int maxHeight = getMaxBannerHeight();
        // Fits the image inside both limits while keeping its aspect ratio. Example: a 600x800
        // image with limits of 972x1500 gives min(1.62, 1.875) = 1.62, which the phone cap lowers
        // to 1.5, for 900x1200.
        float scale = Math.min(maxWidth * 1.0f / imageWidth, maxHeight * 1.0f / imageHeight);
        // Limits how far a small image can be enlarged; tablets allow a little more.
        float maxScale = isTablet ? 1.7f : 1.5f;
        scale = Math.min(scale, maxScale);

        // Rounding could reach 0 for a tiny image, so each side is kept at least 1 px.
        int targetWidth = Math.max(1, Math.round(imageWidth * scale));
        int targetHeight = Math.max(1, Math.round(imageHeight * scale));

        // binding must already be set by m(), since it is used without a check. Card and image get
        // the same size, and FIT_CENTER keeps the picture's ratio inside it.
        View cardView = (CardView) binding.cardView;
        ViewGroup.LayoutParams cardParams = cardView.getLayoutParams();
        cardParams.width = targetWidth;
        cardParams.height = targetHeight;
        cardView.setLayoutParams(cardParams);

        View imageView = (AppCompatImageView) binding.imageView;
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        imageParams.width = targetWidth;
        imageParams.height = targetHeight;
        imageView.setLayoutParams(imageParams);
        ((AppCompatImageView) binding.imageView).setScaleType(ImageView.ScaleType.FIT_CENTER);

        ((LinearLayout) binding.contentLayout).requestLayout();
    }

    @Override
    public final void n() {
        // Does nothing when no close listener was set.
        HomeBannerCloseListener listener = closeClickListener;
        if (listener != null) {
            TabsActivity activity = ((TabsCallback) listener).activity;
            // Only a HomeFragment in slot 0 of the activity's fragment list has its dialog flag
            // cleared.
            if (!StringUtil2.isListEmpty(activity.fragments) && activity.fragments.get(0) != null
                    && activity.fragments.get(0) instanceof HomeFragment) {
                ((HomeFragment) activity.fragments.get(0)).setDialogShowing(false);
            }
            int dialogCount = activity.pendingDialogs;
            // The pending dialog count is lowered by one but never below 0.
            if (dialogCount > 0) {
                dialogCount--;
                activity.pendingDialogs = dialogCount;
            }
            // No further dialog is requested from an activity that is finishing or already
            // destroyed.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.showNextDialog();
            }
        }
    }

}
