package app.dispatch;

import android.graphics.drawable.Drawable;

import app.image.ImageRequestListener;
import app.image.load.ImageException;
import app.image.target.ImageTarget;
import app.ui.binding.ConstraintContentBinding;
import app.util.ScreenUtil;

import com.tellario.vision.ui.fragment.MineFragment;

/**
 * Image-load listener that resizes one MineFragment view to match a loaded drawable, using the
 * mode given at construction. Modes 0 and 2 pass the drawable's intrinsic size to fitIconImage for
 * the avatar or icon image. Modes 1 and 3 pass it to fitCoverImage for the cover or banner image.
 * Mode 4 and any other value size a pair of card views from the screen width and the image's
 * aspect ratio. onResourceReady and onLoadFailed both return false for every mode.
 */
public final class ImageSizeCallback implements ImageRequestListener {
    public final int mode;
    public final MineFragment fragment;

    public ImageSizeCallback(MineFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, ImageTarget target, int isFirstResource) {
        switch (mode) {
            case 0: {
                // The resource is cast to Drawable without a check, so a listener fed any other
                // resource type throws here; getIntrinsicWidth and getIntrinsicHeight return -1
                // for drawables with no intrinsic size, and that value is passed on unchanged.
                Drawable drawable = (Drawable) resource;
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                MineFragment mineFragment = fragment;
                MineFragment.fitIconImage(mineFragment, width, height, ((ConstraintContentBinding) mineFragment.binding).avatarImage);
                return false;
            }
            case 1: {
                Drawable drawable = (Drawable) resource;
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                MineFragment mineFragment = fragment;
                MineFragment.fitCoverImage(mineFragment, width, height, ((ConstraintContentBinding) mineFragment.binding).coverImage);
                return false;
            }
            case 2: {
                Drawable drawable = (Drawable) resource;
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                MineFragment mineFragment = fragment;
                MineFragment.fitIconImage(mineFragment, width, height, ((ConstraintContentBinding) mineFragment.binding).iconImage);
                return false;
            }
            case 3: {
                Drawable drawable = (Drawable) resource;
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                MineFragment mineFragment = fragment;
                MineFragment.fitCoverImage(mineFragment, width, height, ((ConstraintContentBinding) mineFragment.binding).bannerImage);
                return false;
            }
            case 4: {
                Drawable drawable = (Drawable) resource;
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                MineFragment mineFragment = fragment;
                // Card width follows the shorter screen side minus the margins on both sides, at least 1px
                int cardWidth = Math.max(1,
                        Math.min(ScreenUtil.getScreenWidth(mineFragment.context), ScreenUtil.getScreenHeight(mineFragment.context))
                        - mineFragment.getResources().getDimensionPixelSize(2131165400) * 2);
                // The height comes from scaledHeight applied to the card width and the image size.
                // For example, a 1080x2400 screen with a 32px margin dimension gives max(1, 1080 -
                // 64) = 1016 as the width.
                int cardHeight = MineFragment.scaledHeight(cardWidth, width, height);
                MineFragment.setViewSize(((ConstraintContentBinding) mineFragment.binding).infoCard, cardWidth, cardHeight);
                // The star icon gets exactly the same width and height as the info card.
                MineFragment.setViewSize(((ConstraintContentBinding) mineFragment.binding).starIcon, cardWidth, cardHeight);
                return false;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                MineFragment mineFragment = fragment;
                // Card width follows the longer screen side minus the margins on both sides, at least 1px
                int cardWidth = Math.max(1,
                        Math.max(ScreenUtil.getScreenWidth(mineFragment.context), ScreenUtil.getScreenHeight(mineFragment.context))
                        - mineFragment.getResources().getDimensionPixelSize(2131165400) * 2);
                // Here the longer side is used, so the same 1080x2400 screen with a 32px margin
                // gives max(1, 2400 - 64) = 2336.
                int cardHeight = MineFragment.scaledHeight(cardWidth, width, height);
                MineFragment.setViewSize(((ConstraintContentBinding) mineFragment.binding).statusCard, cardWidth, cardHeight);
                MineFragment.setViewSize(((ConstraintContentBinding) mineFragment.binding).heartIcon, cardWidth, cardHeight);
                return false;
            }
        }
    }

    @Override
    public final boolean onLoadFailed(ImageException exception, Object model, ImageTarget target) {
        // A failed load changes no view, so each sized view keeps whatever size it had before.
        switch (mode) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            default:
                return false;
        }
    }
}
