/*
 * A bitmap transformation that passes the pool, bitmap and target size to B_2.c. Every instance is
 * equal to every other and shares one fixed hash, and the cache digest receives the same ID bytes.
 */
package image.glide;

import android.graphics.Bitmap;

import java.security.MessageDigest;

import q0.g_2;
import t0.c_2;
import image.glide.B_2;
import image.glide.f;

public class FitCenterTransform extends f {
    /**
     * Encoded once with the g_2.b charset; these bytes are the only input this class gives the
     * digest in b.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(g_2.b);

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FitCenterTransform;
    }

    @Override
    public final int hashCode() {
        // The hash is constant because equals treats all instances as equal, so equal objects must
        // hash alike.
        return 1572326941;
    }

    @Override
    public final void b(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap d(c_2 pool, Bitmap bitmap, int width, int height) {
        return B_2.c(pool, bitmap, width, height);
    }

}
