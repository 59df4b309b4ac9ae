package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/** Glide's ArrayPool under the name used here (the same pool as t0.j_2): reusable arrays. */
public class ByteArrayPool extends t0.j_2 {
    public ByteArrayPool(ArrayPool pool) {
        super(pool);
    }

    /** get: an array of at least {@code size} elements of {@code arrayClass} (byte[] or int[]). */
    public <T> T get(Class<T> arrayClass, int size) {
        return glidePool().get(size, arrayClass);
    }

    /** put: gives an array back for reuse; it must not be used after. */
    public <T> void put(T array) {
        glidePool().put(array);
    }
}
