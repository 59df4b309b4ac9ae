package image.glide;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

/** Glide's Registry (the loaders and decoders Glide uses) as the app's Glide module sees it. */
public final class Registry {
    private final com.bumptech.glide.Registry registry;

    public Registry(com.bumptech.glide.Registry registry) {
        this.registry = registry;
    }

    /** The real Glide registry. */
    public com.bumptech.glide.Registry glideRegistry() {
        return registry;
    }

    /** Replaces the loaders of URLs (GlideUrl to InputStream) with the given factory's. */
    public Registry l(ModelLoaderFactory<GlideUrl, InputStream> factory) {
        registry.replace(GlideUrl.class, InputStream.class, factory);
        return this;
    }
}
