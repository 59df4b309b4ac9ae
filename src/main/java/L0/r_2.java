package L0;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

import java.util.Collection;
import java.util.List;

/** Glide's Util under its renamed names. */
public final class r_2 {
    private r_2() {
    }

    /** getSnapshot: a copy of the collection without its null items, safe to iterate while it changes. */
    public static <T> List<T> f(Collection<T> collection) {
        return Util.getSnapshot(collection);
    }

    /** bothNullOrEqual. */
    public static boolean c(Object a, Object b) {
        return Util.bothNullOrEqual(a, b);
    }

    /** getBitmapByteSize: the bytes the bitmap's pixels take. */
    public static int d(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }
}
