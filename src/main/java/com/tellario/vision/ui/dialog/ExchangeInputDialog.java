/*
 * Shows a centred popup for entering an exchange code, headed either by a banner built from a URL
 * list or by a single image. m() binds two text views, the banner, the image and the code input,
 * and throws with the resource name of the first one missing. It then sizes the image, fills both
 * the banner and the image, and shows only one of them depending on whether the URL list is empty.
 * The popup is 80% of the screen width in portrait and 50% in landscape. On a configuration
 * change, the resize follow-up is deferred to a posted action or to a global layout listener.
 */
package com.tellario.vision.ui.dialog;

import app.norlalio.ExchangeInputClickListener;
import app.norlalio.InputCallback;

import app.util.ImageLoader;
import app.util.ScreenUtil;
import app.util.StringUtil2;

import actions.PostedAction;

import app.article.dialog.ViewLayoutListener;

import app.banner.BannerAdapter;

import bindings.DialogBinding;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeEditText;
import com.lxj.xpopup.core.CenterPopupView;
import com.youth.banner.Banner;

import java.util.ArrayList;

public class ExchangeInputDialog extends CenterPopupView {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Used for screen measurements, the banner adapter and image loading.
     */
    public final Context context;
    public DialogBinding binding;
    public String imageUrl;
    /**
     * Handed to BannerAdapter as is. When it is empty, the banner is hidden and the single image
     * is shown instead.
     */
    public ArrayList bannerUrls;
    public InputCallback inputCodeListener;

    public ExchangeInputDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ExchangeInputDialog(ArrayList bannerUrls, String imageUrl, Context context) {
        super(context);
        this.context = context;
        this.imageUrl = imageUrl;
        this.bannerUrls = bannerUrls;
    }

    @Override
    public int getImplLayoutId() {
        return 2131493009;
    }

    @Override
    public int getMaxWidth() {
        // Example: a 1080 px wide screen caps the popup at 864 px; the cast drops any fraction.
        return (int) (ScreenUtil.getScreenWidth(context) * 0.8);
    }

    @Override
    public int getPopupWidth() {
        int ori = getResources().getConfiguration().orientation;
        // Example: 2400 px wide in landscape gives 1200 px, and 1080 px in portrait gives 864 px.
        float coreSize = ori == Configuration.ORIENTATION_LANDSCAPE ? 0.5f : 0.8f;
        return Math.round(ScreenUtil.getScreenWidth(context) * coreSize);
    }

    @Override
    public final void m() {
        View popupImplView = getPopupImplView();
        // Same missingId pattern as the other dialogs: it always names the view about to be looked
        // up.
        int missingId = 2131296571;
        TextView firstTextView = (TextView) ViewBindings.findChildViewById(popupImplView, 2131296571);
        if (firstTextView != null) {
            missingId = 2131296575;
            TextView secondTextView = (TextView) ViewBindings.findChildViewById(popupImplView, 2131296575);
            if (secondTextView != null) {
                missingId = 2131297417;
                Banner banner = (Banner) ViewBindings.findChildViewById(popupImplView, 2131297417);
                if (banner != null) {
                    missingId = 2131297418;
                    AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(popupImplView,
                            2131297418);
                    if (imageView != null) {
                        missingId = 2131297419;
                        ShapeEditText codeInput = (ShapeEditText) ViewBindings.findChildViewById(popupImplView, 2131297419);
                        if (codeInput != null) {
                            // The root is cast to CardView, so the layout's top-level view must be
                            // one.
                            binding = new DialogBinding((CardView) popupImplView, firstTextView, secondTextView, banner,
                                    imageView, codeInput, 5);
                            Configuration configuration = getResources().getConfiguration();
                            // Must come after binding is assigned, because updateImageSize returns
                            // at once while binding is null.
                            updateImageSize();

                            Context ctx = context;
                            ArrayList list = bannerUrls;
                            BannerAdapter adapter = new BannerAdapter(ctx, list);
                            ((Banner) binding.secondaryView).setAdapter(adapter);

                            // The image is loaded even when the banner will be the one shown; only
                            // the visibility below decides what the user sees.
                            ImageLoader.INSTANCE.loadImage(ctx, StringUtil2.toCloudUrl(imageUrl),
                                    (AppCompatImageView) binding.imageView);

                            ((TextView) binding.primaryView).setOnClickListener(new ExchangeInputClickListener(this, 0));
                            ((TextView) binding.tertiaryView).setOnClickListener(new ExchangeInputClickListener(this, 1));

                            // After this branch, exactly one of the banner and the image is
                            // visible.
                            if (StringUtil2.isListEmpty(list)) {
                                ((Banner) binding.secondaryView).setVisibility(View.GONE);
                                ((AppCompatImageView) binding.imageView).setVisibility(View.VISIBLE);
                            } else {
                                ((Banner) binding.secondaryView).setVisibility(View.VISIBLE);
                                ((AppCompatImageView) binding.imageView).setVisibility(View.GONE);
                            }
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
        View rootView = getPopupImplView();
        // A listener cannot be added to a dead observer, so the follow-up is posted to the view's
        // queue instead. Otherwise it waits for the next global layout pass, when the new size is
        // known.
        if (!rootView.getViewTreeObserver().isAlive()) {
            rootView.post(new PostedAction(this, configuration, 1));
        } else {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, rootView, configuration, 3));
        }
    }

    public final void updateImageSize() {
        if (binding == null) return;
        // Before the first layout the measured width is 0, so the computed popup width is used
        // instead.
        int popupWidth = getPopupImplView().getWidth();
        if (popupWidth <= 0) popupWidth = getPopupWidth();
        // The image height is 47% of the width. A popup 864 px wide gives round(406.08) = 406 px.
        int bannerHeight = Math.round(popupWidth * 0.47f);

        ViewGroup.LayoutParams params = ((AppCompatImageView) binding.imageView).getLayoutParams();
        // The params are reapplied only when a value differs, so repeated calls with the same size
        // do not request a new layout.
        if (params.width != popupWidth || params.height != bannerHeight) {
            params.width = popupWidth;
            params.height = bannerHeight;
            ((AppCompatImageView) binding.imageView).setLayoutParams(params);
        }
    }

    public void setOnInputCodeListener(InputCallback inputCodeListener) {
        this.inputCodeListener = inputCodeListener;
    }

}
