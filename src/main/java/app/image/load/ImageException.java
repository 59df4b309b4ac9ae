package app.image.load;

import com.bumptech.glide.load.engine.GlideException;

/** Why an image load failed (Glide's GlideException), under the name this listener uses. */
public class ImageException extends s0.ac_2 {
    public ImageException(GlideException glideException) {
        super(glideException);
    }
}
