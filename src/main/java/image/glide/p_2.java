package image.glide;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Glide's DownsampleStrategy under its renamed name: how far an image is scaled down while it is
 * decoded. Holds the real Glide strategy.
 */
public final class p_2 {
    private final DownsampleStrategy strategy;

    public p_2(DownsampleStrategy strategy) {
        this.strategy = strategy;
    }

    /** The real Glide strategy. */
    public DownsampleStrategy glideStrategy() {
        return strategy;
    }
}
