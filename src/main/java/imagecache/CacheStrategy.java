package imagecache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Disk-cache choices for the image grid's loads. */
public final class CacheStrategy {
    /** Glide's own choice per source: remote data is kept as downloaded, local data as decoded. */
    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.AUTOMATIC;

    private CacheStrategy() {
    }
}
