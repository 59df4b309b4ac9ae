package com.bumptech.glide;

import android.content.Context;

/**
 * Glide's entry points under their renamed names. The request managers it hands out are the app's
 * own type (GlideImageRequestManager), which GeneratedAppGlideModuleImpl has Glide create.
 */
public final class c_2 {
    private c_2() {
    }

    /** Glide.with(context): the request manager for that context's lifecycle. */
    public static p_2 e(Context context) {
        return p_2.of(Glide.with(context));
    }

    /** Glide.get(context): the Glide instance. */
    public static image.glide.Glide c(Context context) {
        return image.glide.Glide.get(context);
    }

    /** The context Glide's loads run in (package-private in Glide). */
    public static GlideContext glideContext(Glide glide) {
        return glide.getGlideContext();
    }
}
