/*
 * Image-load listener that resizes two views on the words fragment to the loaded image's aspect
 * ratio once the drawable is ready. The target width is a screen dimension minus twice a dimension
 * resource, clamped to at least 1. The height comes from WordsFragment.scaleByRatio. Action 0 uses
 * the shorter screen side and sizes infoCard and startIcon. Any other action uses the longer side
 * and sizes promoCard and endIcon. Both callbacks return false in every branch.
 */
package app.dispatch;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.binding.ArcProgressBinding;
import app.util.ScreenUtil;
import image.load.LoadException;
import image.request.ImageLoadListener;
import image.target.ImageTarget;

import com.tellario.vision.ui.fragment.WordsFragment;

public final class WordsImageListener implements ImageLoadListener {
    public final int action;
    public final WordsFragment fragment;

    public WordsImageListener(WordsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLoadFailed(LoadException exception, Object model, ImageTarget target) {
        // Both branches return false; load failures get no handling here.
        switch (this.action) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object obj, Object model, ImageTarget target, int dataSource) {
        switch (this.action) {
            case 0: {
                // The cast assumes the loaded resource is a Drawable.
                Drawable resource = (Drawable) obj;
                int imageWidth = resource.getIntrinsicWidth();
                int imageHeight = resource.getIntrinsicHeight();
                WordsFragment fragment = this.fragment;

                // Drawables without an intrinsic size report -1, so resizing is skipped for them
                // and for zero sizes, leaving the views' current layout unchanged.
                if (imageWidth > 0 && imageHeight > 0) {
                    // Taking the smaller side gives the portrait width in either orientation, e.g.
                    // a 1080x2340 screen with a 32px dimension gives 1080 - 64 = 1016.
                    int screenWidth = Math.min(ScreenUtil.getScreenWidth(fragment.context),
                            ScreenUtil.getScreenHeight(fragment.context)) - fragment.getResources().getDimensionPixelSize(2131165389)
                            * 2;
                    // Clamping keeps the width at 1 or more when the margins exceed the screen
                    // side.
                    int availableWidth = Math.max(1, screenWidth);
                    int calculatedHeight = WordsFragment.scaleByRatio(availableWidth, imageWidth, imageHeight);

                    View infoCard = ((ArcProgressBinding) fragment.binding).infoCard;
                    ViewGroup.LayoutParams layoutParams = infoCard.getLayoutParams();
                    // A view with no layout params yet gets new FrameLayout params; width and
                    // height are then overwritten below either way.
                    if (layoutParams == null) {
                        layoutParams = new FrameLayout.LayoutParams(availableWidth, calculatedHeight);
                    }
                    layoutParams.width = availableWidth;
                    layoutParams.height = calculatedHeight;
                    // Setting the params back is what makes the view lay out again with the new
                    // size.
                    infoCard.setLayoutParams(layoutParams);

                    // startIcon gets exactly the same size as infoCard so the two stay matched.
                    View startIcon = ((ArcProgressBinding) fragment.binding).startIcon;
                    layoutParams = startIcon.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new FrameLayout.LayoutParams(availableWidth, calculatedHeight);
                    }
                    layoutParams.width = availableWidth;
                    layoutParams.height = calculatedHeight;
                    startIcon.setLayoutParams(layoutParams);
                }
                return false;
            }
            default: {
                Drawable resource = (Drawable) obj;
                int imageWidth = resource.getIntrinsicWidth();
                int imageHeight = resource.getIntrinsicHeight();
                WordsFragment fragment = this.fragment;

                if (imageWidth > 0 && imageHeight > 0) {
                    // This branch uses the larger screen side and a different dimension resource,
                    // e.g. 2340 - 2 * margin on the same 1080x2340 screen.
                    int screenWidth = Math.max(ScreenUtil.getScreenWidth(fragment.context),
                            ScreenUtil.getScreenHeight(fragment.context)) - fragment.getResources().getDimensionPixelSize(2131165649)
                            * 2;
                    int availableWidth = Math.max(1, screenWidth);
                    int calculatedHeight = WordsFragment.scaleByRatio(availableWidth, imageWidth, imageHeight);

                    // promoCard and endIcon receive the same width and height, just as infoCard
                    // and startIcon do for action 0.
                    View promoCard = ((ArcProgressBinding) fragment.binding).promoCard;
                    ViewGroup.LayoutParams layoutParams = promoCard.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new FrameLayout.LayoutParams(availableWidth, calculatedHeight);
                    }
                    layoutParams.width = availableWidth;
                    layoutParams.height = calculatedHeight;
                    promoCard.setLayoutParams(layoutParams);

                    View endIcon = ((ArcProgressBinding) fragment.binding).endIcon;
                    layoutParams = endIcon.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new FrameLayout.LayoutParams(availableWidth, calculatedHeight);
                    }
                    layoutParams.width = availableWidth;
                    layoutParams.height = calculatedHeight;
                    endIcon.setLayoutParams(layoutParams);
                }

                return false;
            }
        }
    }
}
