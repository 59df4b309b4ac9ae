package y0;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/** Glide's UnitTransformation under its renamed name: a transformation that changes nothing. */
public final class e implements q0.o_2 {
    /** The single instance (UnitTransformation.get()). */
    public static final e c = new e();

    private e() {
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        // Changes nothing, so it adds nothing to the cache key.
    }
}
