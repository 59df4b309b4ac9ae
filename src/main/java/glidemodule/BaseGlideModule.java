package glidemodule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.module.AppGlideModule;

import image.glide.Registry;

/**
 * Glide's AppGlideModule as the app's module extends it: components are registered through
 * {@link #registerComponents(Context, Glide, Registry)}, with the registry under its app name.
 */
public abstract class BaseGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, com.bumptech.glide.Registry registry) {
        registerComponents(context, glide, new Registry(registry));
    }

    /** Registers the app's components; does nothing unless overridden. */
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
