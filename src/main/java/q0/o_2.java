package q0;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * Glide's Transformation (of a bitmap) under its renamed name. Every o_2 is a real Glide
 * Transformation, so request options hand it to Glide as it is.
 */
public interface o_2 extends Transformation<Bitmap>, g_2 {
}
