/*
 * An image-load target whose mode fixes both the expected resource type and its receiver: 0 takes
 * a Drawable for a HomeBannerDialog, 1 takes a Bitmap for a PosterTask, and any other value takes
 * a Bitmap for a TabsActivity cover. The ready, failed and cleared callbacks all branch on mode in
 * the same way.
 */
package app.norlalio;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.ImageTarget;
import app.share.poster.PosterTask;
import app.transition.ImageTransition;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.dialog.HomeBannerDialog;

public final class ImageLoadTarget extends ImageTarget {
    public final int mode;
    public final Object target;
    
	public ImageLoadTarget(Object target, int mode) {
		super();
		this.mode = mode;
		this.target = target;
	}

	
    @Override
    public final void onResourceReady(Object resource, ImageTransition transition) {
        switch (mode) {
		case 0: {
            Drawable drawable = (Drawable) resource;
            HomeBannerDialog dialog = (HomeBannerDialog) target;
            // The size is stored before updateBannerSize so that it can use the new dimensions; a
            // Drawable without an intrinsic size reports -1.
            dialog.imageWidth = drawable.getIntrinsicWidth();
	        dialog.imageHeight = drawable.getIntrinsicHeight();
	        dialog.updateBannerSize();
            ((AppCompatImageView) dialog.binding.bannerImage).setImageDrawable(drawable);
	        break;
		}
		case 1: {
            Bitmap bitmap = (Bitmap) resource;
			((PosterTask) target).onBitmapLoaded(bitmap);
            return;
		}
		default: {
			Bitmap bitmap = (Bitmap) resource;
			TabsActivity tabsActivity = (TabsActivity) target;
			tabsActivity.coverBitmap = bitmap;
			tabsActivity.updateMediaSession();
			break;
		}
		}
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Only mode 0 shows the error drawable; every other mode ignores the failure.
        switch (mode) {
		case 0: {
            ((AppCompatImageView) ((HomeBannerDialog) target).binding.bannerImage).setImageDrawable(errorDrawable);
	        break;
		}
        default: {
        	break;
        }
		}
    }
    
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    	switch (mode) {
    	case 0:
    		((AppCompatImageView) ((HomeBannerDialog) target).binding.bannerImage).setImageDrawable(placeholder);
    		break;
		// PosterTask receives null when the load is cleared, so onBitmapLoaded must accept null.
		case 1:
    		((PosterTask) target).onBitmapLoaded(null);
			break;
		// The cover is dropped without calling updateMediaSession.
		default:
			((TabsActivity) target).coverBitmap = null;
			break;
		}
    }
}
