package imageload;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** Glide request options with the disk cache choice under the name the image grid uses. */
public class ImageLoadOptions extends RequestOptions {
    /** diskCacheStrategy(strategy). */
    public ImageLoadOptions cacheStrategy(DiskCacheStrategy strategy) {
        return (ImageLoadOptions) diskCacheStrategy(strategy);
    }
}
