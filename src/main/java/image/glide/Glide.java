package image.glide;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

/**
 * Glide (the singleton) under the names the app uses: the bitmap pool ({@link #c}), the context
 * loads run in ({@link #e}), the engine's disk cache ({@link #b}), and {@link #b()} to free the
 * memory caches. Every call goes to the real com.bumptech.glide.Glide.
 */
public class Glide {
    private static volatile Glide instance;

    /** The engine, through which the disk cache is reached. */
    public final EngineRef b;
    /** The pool that decoded bitmaps are recycled through. */
    public final t0.c_2 c;
    /** The context Glide's loads run in. */
    public final ContextWrapper e;

    private final com.bumptech.glide.Glide glide;

    private Glide(com.bumptech.glide.Glide glide) {
        this.glide = glide;
        this.b = new EngineRef(glide);
        this.c = new t0.c_2(glide.getBitmapPool());
        this.e = com.bumptech.glide.c_2.glideContext(glide);
    }

    /** Glide.get(context): the single instance, set up on first use. */
    public static Glide get(Context context) {
        com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(context);
        Glide current = instance;
        if (current == null || current.glide != glide) {
            synchronized (Glide.class) {
                current = instance;
                if (current == null || current.glide != glide) {
                    current = new Glide(glide);
                    instance = current;
                }
            }
        }
        return current;
    }

    /** Glide.with(context): the request manager for that context's lifecycle. */
    public static RequestManager with(Context context) {
        return (RequestManager) com.bumptech.glide.c_2.e(context);
    }

    /** The real Glide instance. */
    public final com.bumptech.glide.Glide glide() {
        return glide;
    }

    /** clearMemory(): empties the memory cache and the bitmap and array pools; main thread only. */
    public void b() {
        glide.clearMemory();
    }

    /** Glide's engine, as far as the app reaches into it: its disk cache provider. */
    public static final class EngineRef {
        /** The provider of the disk cache. */
        public final DiskCacheProviderRef g;

        EngineRef(com.bumptech.glide.Glide glide) {
            this.g = new DiskCacheProviderRef(glide);
        }
    }

    /** Provides the disk cache of Glide's engine. */
    public static final class DiskCacheProviderRef {
        private final DiskCacheRef diskCache;

        DiskCacheProviderRef(com.bumptech.glide.Glide glide) {
            this.diskCache = new DiskCacheRef(glide);
        }

        /** getDiskCache(). */
        public DiskCacheRef b() {
            return diskCache;
        }
    }

    /** Glide's disk cache. */
    public static final class DiskCacheRef {
        private final com.bumptech.glide.Glide glide;

        DiskCacheRef(com.bumptech.glide.Glide glide) {
            this.glide = glide;
        }

        /** Deletes every cached file; must run off the main thread. */
        public void clear() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalArgumentException("You must call this method on a background thread");
            }
            glide.clearDiskCache();
        }
    }
}
