/*
 * Shows a centered popup with an image loaded from imagePath and a second image view, both sized
 * from the screen width. m() looks up the two image views by id, wraps them in a PosterTask, sizes
 * the loaded image, starts the load and attaches click listeners with indexes 0 and 1. If either
 * view is missing it throws NullPointerException naming that id. On a configuration change the
 * resize waits for the next layout pass, or is posted when the view tree observer is gone.
 */
package com.tellario.vision.ui.dialog;

import app.share.poster.PosterTask;

import app.norlalio.CustomerServiceClickListener;
import app.norlalio.DialogLayoutListener;
import app.norlalio.DispatchRunnable;

import app.util.ImageLoader;
import app.util.ScreenUtil;
import app.util.StringUtil2;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.core.CenterPopupView;

public class CustomerServiceDialog extends CenterPopupView {

    public static final int DEFAULT_VALUE = 0;
    public final Context context;
    public String imagePath;
    /**
     * Null until m() has found both views, so adjustImageSize does nothing before then.
     */
    public PosterTask binding;
    public String extra;

    public CustomerServiceDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CustomerServiceDialog(Context context, String imagePath, String extra) {
        super(context);
        this.context = context;
        this.imagePath = imagePath;
        this.extra = extra;
    }

    @Override
    public int getImplLayoutId() {
        return 2131493114;
    }

    @Override
    public int getMaxWidth() {
        // The popup is capped at 80% of the screen width; 1080px gives 864, and the cast truncates
        // fractions.
        return (int) (ScreenUtil.getScreenWidth(context) * 0.8);
    }

    @Override
    public final void m() {
        View popupImplView = getPopupImplView();
        // Holds the first id and switches to the second only after the first view was found, so
        // the error names the lookup that failed.
        int missingId = 2131296640;
        AppCompatImageView primaryImage = (AppCompatImageView) ViewBindings.findChildViewById(popupImplView, 2131296640);
        if (primaryImage != null) {
            FrameLayout root = (FrameLayout) popupImplView;
            AppCompatImageView secondaryImage = (AppCompatImageView) ViewBindings.findChildViewById(popupImplView, 2131296688);
            if (secondaryImage != null) {
                binding = new PosterTask(root, primaryImage, 20, secondaryImage);
                adjustImageSize(getResources().getConfiguration());
                // imagePath goes through StringUtil2.toCloudUrl before loading.
                ImageLoader.loadImage(context, StringUtil2.toCloudUrl(imagePath), (AppCompatImageView) binding.holder);
                ((AppCompatImageView) binding.holder).setOnClickListener(new CustomerServiceClickListener(this, 0));
                ((AppCompatImageView) binding.extra).setOnClickListener(new CustomerServiceClickListener(this, 1));
                return;
            }
            missingId = 2131296688;
        }
        // The success path returns early, so reaching here means one required view was missing.
        String resourceName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Waiting for a global layout lets the root width reflect the new orientation; with a dead
        // observer, a DispatchRunnable carrying newConfig is posted instead.
        final View rootView = getPopupImplView().getRootView();
        if (!rootView.getViewTreeObserver().isAlive()) {
            rootView.post(new DispatchRunnable(0, this, newConfig));
        } else
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new DialogLayoutListener(this, rootView, newConfig, 0));
    }

    /**
     * Makes the image square: 45% of the root width in landscape, 80% otherwise, falling back to
     * the screen width while the root is unmeasured. A 1080px portrait root gives 864, and a
     * 2340px landscape root gives 1053. Layout params are left untouched when they already match.
     */
    public final void adjustImageSize(Configuration config) {
        if (binding == null) {
            return;
        }
        int screenWidth = getPopupImplView().getRootView().getWidth();
        if (screenWidth <= 0) {
            screenWidth = ScreenUtil.getScreenWidth(context);
        }
        float widthRatio = (config.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) ? 0.45f : 0.8f;
        int imageSize = Math.round(screenWidth * widthRatio);
        final View image = (AppCompatImageView) binding.holder;
        ViewGroup.LayoutParams params = image.getLayoutParams();
        if (params.width == imageSize && params.height == imageSize) {
            return;
        }
        params.width = imageSize;
        params.height = imageSize;
        image.setLayoutParams(params);
    }
}
