package s0;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** The disk cache strategy that caches nothing (Glide's DiskCacheStrategy.NONE). */
public final class m_2 extends n {
    m_2() {
        super(DiskCacheStrategy.NONE);
    }
}
