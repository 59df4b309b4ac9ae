package engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** The disk cache strategy of a decode job, as it is asked whether data may be cached. */
public final class Bound {
    private final DiskCacheStrategy strategy;

    public Bound(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    /** isDataCacheable: whether data from {@code dataSource} goes to the disk cache. */
    public boolean canCache(DataSource dataSource) {
        return strategy.isDataCacheable(dataSource);
    }
}
