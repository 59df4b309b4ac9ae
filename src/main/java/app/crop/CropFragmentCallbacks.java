/*
 * Receives load, crop, wheel, rotate and scale callbacks on behalf of a UCropFragment hosted in a
 * UCropMultipleActivity. Wheel and label handling act on j, s and t. Results and failures do not
 * finish anything here; they are passed to the host's O, either as a SelectionHandler carrying
 * RESULT_OK or as whatever UCropFragment.ae builds. The input URI and the GIF/WebP flag come from
 * the fragment arguments, so getArguments must be non-null.
 */
package app.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.animation.AccelerateInterpolator;

import app.crop2.CropCallback;
import app.cropcallback.CropResultListener;
import app.croputil.FileUtils;
import app.cropwidget.WheelScrollListener;

import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropMultipleActivity;

import java.util.Locale;

public final class CropFragmentCallbacks implements CropCallback, WheelScrollListener, CropResultListener  {
    /**
     * onScroll sends delta/42 to j.k when this is 1 and changes the scale for every other value.
     */
    public final int mode;
    public final UCropFragment fragment;

    public CropFragmentCallbacks(UCropFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onScrollEnd() {
        switch (mode) {
		case 0: {
        	fragment.j.setImageToWrapCropBounds();
	        break;
		}
		default: {
        	fragment.j.setImageToWrapCropBounds();
	        break;
		}
		}
    }
    
    @Override
    public void onScrollStart() {
        switch (mode) {
		case 0: {
	        fragment.j.h();
	        break;
		}
		default: {
	        fragment.j.h();
	        break;
		}
		}
    }

    @Override
    public void onRotate(float angle) {
        if (fragment.s != null) {
        	// Skipped when s is absent; otherwise the angle is shown with one decimal place in the
        	// default locale.
        	fragment.s.setText(String.format(Locale.getDefault(), "%.1f°", angle));
        }

    }

    @Override
    public void onLoadComplete() {
    	fragment.i.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
    	fragment.u.setClickable(false);
    	// fragment.b must be a UCropMultipleActivity, or this cast throws.
    	UCropMultipleActivity activity = (UCropMultipleActivity) fragment.b;
        // The host's flag i is cleared and its menu rebuilt whether or not the check below
        // re-enables u.
        activity.i = false;
        activity.supportInvalidateOptionsMenu();
        // u stays non-clickable unless the ForbidCropGifWebp argument is true and the input MIME
        // type is GIF or WebP.
        if (fragment.getArguments().getBoolean("com.yalantis.ucrop.ForbidCropGifWebp", false)) {
        	Uri input = fragment.getArguments().getParcelable("com.yalantis.ucrop.InputUri");
            String mimeType = FileUtils.getMimeType(fragment.getContext(), input);
            if (FileUtils.isGif(mimeType) || FileUtils.isWebp(mimeType)) {
                fragment.u.setClickable(true);
            }
        }
    }

    @Override
    public void onScale(float value) {
        if (fragment.t != null) {
        	// The cast truncates, so 0.999 shows "99%".
        	fragment.t.setText(String.format(Locale.getDefault(), "%d%%", (int) (value * 100)));
        }
    }

    @Override
    public void onScroll(float delta) {
        switch (mode) {
		case 1: {
	        fragment.j.k(delta / 42);
	        break;
		}
		default: {
	        if (delta > 0) {
	        	// The scale moves by delta*(max-min)/15000; with min 1, max 4 and delta 50 it
	        	// rises by 0.01, and m receives the absolute target.
	        	fragment.j.m(fragment.j.getCurrentScale() + delta * ((fragment.j.getMaxScale() - fragment.j.getMinScale()) / 15000),
	        			fragment.j.t.centerX(), fragment.j.t.centerY());
	        } else {
	        	// A target below the minimum is ignored; otherwise l receives target/current, so
	        	// 1.5 over 2.0 gives 0.75.
	        	float scale = fragment.j.getCurrentScale() + delta * ((fragment.j.getMaxScale() - fragment.j.getMinScale()) / 15000);
	        	if (scale >= fragment.j.getMinScale()) {
	        		fragment.j.l(scale / fragment.j.getCurrentScale(), fragment.j.t.centerX(), fragment.j.t.centerY());
	        	}
	        }
	        break;
		}
		}
    }

    @Override
    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        float resultAspectRatio = fragment.j.getTargetAspectRatio();
        Uri input = fragment.getArguments().getParcelable("com.yalantis.ucrop.InputUri");
        // CropInputOriginal holds the whole string for http or content URIs and only the path for
        // anything else; input must be non-null.
        Intent intent = new Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", resultUri)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", resultAspectRatio)
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                .putExtra("com.yalantis.ucrop.OffsetY", offsetY)
                .putExtra("com.yalantis.ucrop.CropInputOriginal",
                        FileUtils.isHttpUri(input.toString()) || FileUtils.isContentUri(input.toString()) ? input.toString() : input.getPath());
        ((UCropMultipleActivity) fragment.b).O(new SelectionHandler(Activity.RESULT_OK, intent));
        // The host stays open: after the result is handed to O, only its flag i is cleared and its
        // menu rebuilt.
        UCropMultipleActivity activity = (UCropMultipleActivity) fragment.b;
        activity.i = false;
        activity.supportInvalidateOptionsMenu();
    }

    /**
     * Both failure paths wrap the error with UCropFragment.ae and pass it to the host's O.
     */
    @Override
    public void onLoadFailure(Exception e) {
        ((UCropMultipleActivity) fragment.b).O(UCropFragment.ae(e));
    }

    @Override
    public void onCropFailure(Throwable throwable) {
    	((UCropMultipleActivity) fragment.b).O(UCropFragment.ae(throwable));
    }
}
