package app.imageerror;

import com.bumptech.glide.load.engine.GlideException;

/** Why an image load failed (Glide's GlideException), under the name this listener uses. */
public class FragmentCallback extends s0.ac_2 {
    public FragmentCallback(GlideException glideException) {
        super(glideException);
    }
}
