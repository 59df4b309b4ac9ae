/*
 * Receives load, crop, wheel, rotate and scale callbacks on behalf of a UCropActivity and applies
 * them to that activity's fields. Wheel callbacks act on q, and onScroll chooses between passing
 * an angle to q.k and changing the scale, depending on mode. onRotate and onScale write formatted
 * values into labels, and onLoadComplete fades p in and decides whether ad is clickable. A
 * finished crop is returned as a RESULT_OK Intent, failures are passed to M, and each of these
 * three paths then finishes the activity.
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

import com.yalantis.ucrop.UCropActivity;

import java.util.Locale;

public final class CropActivityCallbacks implements CropCallback, WheelScrollListener, CropResultListener  {
    /**
     * Only onScroll behaves differently by this value: 1 sends delta/42 to q.k, and any other
     * value changes the scale.
     */
    public final int mode;
    public final UCropActivity activity;

    public CropActivityCallbacks(UCropActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onScrollEnd() {
        switch (mode) {
		case 0: {
	        activity.q.setImageToWrapCropBounds();
	        break;
		}
		default: {
	        activity.q.setImageToWrapCropBounds();
	        break;
		}
		}
    }
    
    @Override
    public void onScrollStart() {
        switch (mode) {
		case 0: {
	        activity.q.h();
	        break;
		}
		default: {
	        activity.q.h();
	        break;
		}
		}
    }

    @Override
    public void onRotate(float angle) {
        if (activity.z != null) {
        	// Uses the default locale with one decimal place, so 12.345 gives "12.3°"; the step is
        	// skipped when z is absent.
        	activity.z.setText(String.format(Locale.getDefault(), "%.1f°", angle));
        }

    }

    @Override
    public void onLoadComplete() {
    	// ViewPropertyAnimator starts on its own, so no start() call is needed; p goes to alpha 1
    	// over 300 ms.
    	activity.p.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
    	// ad is made non-clickable first and is re-enabled only when the ForbidCropGifWebp extra
    	// is true and the input MIME type is GIF or WebP.
    	activity.ad.setClickable(false);
        if (activity.getIntent().getBooleanExtra("com.yalantis.ucrop.ForbidCropGifWebp", false)) {
            String mimeType = FileUtils.getMimeType(activity, (Uri) activity.getIntent().getParcelableExtra("com.yalantis.ucrop.InputUri"));
            if (FileUtils.isGif(mimeType) || FileUtils.isWebp(mimeType)) {
                activity.ad.setClickable(true);
            }
        }
        activity.n = false;
        // Rebuilds the options menu so that it reflects the new value of n.
        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onScale(float value) {
        if (activity.aa != null) {
        	// The cast to int truncates, so a value of 1.257 shows "125%".
        	activity.aa.setText(String.format(Locale.getDefault(), "%d%%", (int) (value * 100)));
        }
    }

    @Override
    public void onScroll(float delta) {
        switch (mode) {
		case 1: {
	        // A delta of 84 passes 2 to k.
	        activity.q.k(delta / 42);
	        break;
		}
		default: {
	        if (delta > 0) {
	        	// Each delta unit moves the scale by (max-min)/15000. With min 1, max 10 and delta
	        	// 100 the target is current + 0.06, which is passed to m as an absolute value
	        	// about the centre of t.
	        	activity.q.m(activity.q.getCurrentScale() + delta * ((activity.q.getMaxScale() - activity.q.getMinScale()) / 15000),
	        			activity.q.t.centerX(), activity.q.t.centerY());
	        } else {
	        	// When shrinking, the target is computed first and dropped if it falls below the
	        	// minimum; otherwise l gets target/current, so current 2.0 and target 1.94 give
	        	// 0.97.
	        	float scale = activity.q.getCurrentScale() + delta * ((activity.q.getMaxScale() - activity.q.getMinScale()) / 15000);
	        	if (scale >= activity.q.getMinScale()) {
	        		activity.q.l(scale / activity.q.getCurrentScale(), activity.q.t.centerX(), activity.q.t.centerY());
	        	}
	        }
	        break;
		}
		}
        
    }

    @Override
    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        float resultAspectRatio = activity.q.getTargetAspectRatio();
        Uri input = activity.getIntent().getParcelableExtra("com.yalantis.ucrop.InputUri");
        // CropInputOriginal keeps the whole string for http or content URIs and only the path
        // otherwise, so a file URI yields its file-system path; input must be non-null.
        Intent intent = new Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", resultUri)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", resultAspectRatio)
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                .putExtra("com.yalantis.ucrop.OffsetY", offsetY)
                .putExtra("com.yalantis.ucrop.CropInputOriginal",
                        FileUtils.isHttpUri(input.toString()) || FileUtils.isContentUri(input.toString()) ? input.toString() : input.getPath());
        
        // The result is set before finish so the caller receives it.
        activity.setResult(Activity.RESULT_OK, intent);
        
        activity.finish();
    }

    @Override
    public void onLoadFailure(Exception e) {
        // The error is handed to M before the activity closes.
        activity.M(e);
        activity.finish();
    }

    @Override
    public void onCropFailure(Throwable throwable) {
        activity.M(throwable);
        activity.finish();
    }
}
