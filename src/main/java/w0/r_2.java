package w0;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Glide's GlideUrl under its renamed name: a URL to load, whose cache key ({@link #d()}) may
 * differ from the URL, so that parts of the URL that change (signatures) don't defeat the cache.
 */
public class r_2 extends GlideUrl {
    public r_2(String url) {
        super(url);
    }

    /** getCacheKey(): what identifies the image in the caches; the URL itself unless overridden. */
    public String d() {
        return super.getCacheKey();
    }

    @Override
    public final String getCacheKey() {
        return d();
    }
}
