/*
 * Encoder that hands back the input resource unchanged and ignores the options. It holds no state,
 * so the one INSTANCE serves every caller.
 */
package app.share.poster;

import options.EncodeOptions;

import resource.Resource;

/**
 * 透传编码器，只返回原始数据。
 */
public class PassthroughEncoder implements ResourceEncoder {
    public static final PassthroughEncoder INSTANCE = new PassthroughEncoder();

    @Override
    public final Resource encode(Resource resource, EncodeOptions encodeOptions) {
        return resource;
    }
}
