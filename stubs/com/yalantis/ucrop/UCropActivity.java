// Stand-in for uCrop's UCropActivity (library not served): no cropping is done. It copies the
// input image to the requested output URI (or hands back the input when none is given) and
// returns RESULT_OK with the extras uCrop sets, so a caller gets the source image back.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import android.view.ViewGroup;

import com.yalantis.ucrop.view.GestureCropImageView;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class UCropActivity extends Activity {

    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    /** uCrop's result code for a failed crop. */
    public static final int RESULT_ERROR = 96;

    /** uCrop's crop view (mGestureCropImageView); null here, this stand-in shows no crop UI. */
    public GestureCropImageView q;
    /** uCrop's aspect-ratio choices (mCropAspectRatioViews); none are shown here. */
    public final List<ViewGroup> y = new ArrayList<>();
    /** Id of the selected control tab (aspect ratio / rotate / scale), as set by {@link #N(int)}. */
    public int selectedStateId;

    /** uCrop's setWidgetState: selects the control tab with this view id. */
    public void N(int stateViewId) {
        selectedStateId = stateViewId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri input = request.getParcelableExtra(EXTRA_INPUT_URI);
        Uri output = request.getParcelableExtra(EXTRA_OUTPUT_URI);
        setResult(input, output);
        finish();
    }

    /** Sets this activity's result for one image: the source, copied to output when given. */
    protected void setResult(Uri input, Uri output) {
        if (input == null) {
            setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, new NullPointerException("no input uri")));
            return;
        }
        Uri result = input;
        try {
            if (output != null && !output.equals(input)) {
                copy(input, output);
                result = output;
            }
        } catch (Exception e) {
            Log.w("UCropActivity", "cannot copy " + input + " to " + output, e);
            setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, e));
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(result)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (Exception ignored) {
            // sizes stay unknown
        }
        int w = Math.max(0, bounds.outWidth);
        int h = Math.max(0, bounds.outHeight);
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_OUTPUT_URI, result)
                .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, h == 0 ? 0f : w / (float) h)
                .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, w)
                .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, h)
                .putExtra(EXTRA_OUTPUT_OFFSET_X, 0)
                .putExtra(EXTRA_OUTPUT_OFFSET_Y, 0));
    }

    private void copy(Uri from, Uri to) throws java.io.IOException {
        try (InputStream in = getContentResolver().openInputStream(from);
             OutputStream out = getContentResolver().openOutputStream(to)) {
            if (in == null || out == null) throw new java.io.IOException("cannot open streams");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
    }
}
