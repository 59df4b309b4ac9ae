package encode;

/**
 * Glide's ResourceEncoder under the name used here: an encoder of decoded resources that also
 * says how it caches them.
 */
public interface EncodeStrategyProvider extends bitmap.ResourceEncoder {
    /**
     * getEncodeStrategy: the ordinal of Glide's EncodeStrategy (0 source, 1 transformed, 2 none).
     */
    int getEncodeStrategy(EncodeOptions options);
}
