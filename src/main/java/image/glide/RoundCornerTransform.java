/*
 * Glide applies this to decoded bitmaps, rounding their corners with a fixed radius. The cache
 * key, equality and hash depend only on that radius and a fixed id, so every instance is
 * interchangeable for caching.
 */
package image.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Rounds the corners of a bitmap with an 8 px radius (Glide's RoundedCorners), for album covers. */
public class RoundCornerTransform extends f {
    /** The corner radius in pixels. */
    public static final int RADIUS = 8;

    private static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(q0.g_2.b);

    @Override
    public Bitmap d(t0.c_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; only the radius shapes the result.
        return TransformationUtils.roundedCorners(pool.glidePool(), toTransform, RADIUS);
    }

    @Override
    public void b(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius follows the id as four big-endian bytes, so a different radius gives a
        // different disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(RADIUS).array());
    }

    @Override
    public boolean equals(Object o) {
        // Every instance is equal to every other, which matches the constant hash below.
        return o instanceof RoundCornerTransform;
    }

    @Override
    public int hashCode() {
        return ID_BYTES.length * 31 + RADIUS;
    }
}
