/*
 * Subclass of Glide's GifDrawable that adds no behaviour of its own.
 */
package p0;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/** Glide's GifDrawable (an animated GIF) under its renamed name. */
public class j_2 extends GifDrawable {
    public j_2(Context context, GifDecoder gifDecoder, Transformation<Bitmap> frameTransformation,
            int targetFrameWidth, int targetFrameHeight, Bitmap firstFrame) {
        // Every argument goes unchanged to the GifDrawable constructor.
        super(context, gifDecoder, frameTransformation, targetFrameWidth, targetFrameHeight, firstFrame);
    }
}
