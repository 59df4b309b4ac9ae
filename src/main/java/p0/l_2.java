package p0;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;

/** Glide's GifDrawableTransformation: applies a bitmap transformation to every GIF frame. */
public class l_2 extends GifDrawableTransformation {
    public l_2(Transformation<Bitmap> wrapped) {
        super(wrapped);
    }
}
