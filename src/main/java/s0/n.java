package s0;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide's DiskCacheStrategy under its renamed name: which data a load keeps in the disk cache.
 * Each constant stands for one of Glide's strategies.
 */
public class n {
    /** DATA: keeps the original downloaded data. */
    public static final n b = new n(DiskCacheStrategy.DATA);
    /** NONE: keeps nothing on disk. */
    public static final m_2 c = new m_2();

    private final DiskCacheStrategy strategy;

    protected n(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    /** The real Glide strategy. */
    public final DiskCacheStrategy glideStrategy() {
        return strategy;
    }
}
