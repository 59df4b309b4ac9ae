package model;

import android.content.Context;
import android.widget.ImageView;

import app.util.ImageLoader;

/**
 * The picture picker's image engine (set as PictureSelectionConfig.imageEngine): loads the
 * picker's thumbnails and previews through the app's ImageLoader.
 */
public final class ImageLoaderEngine {
    public static final ImageLoaderEngine INSTANCE = new ImageLoaderEngine();

    private ImageLoaderEngine() {
    }

    /** Loads a local path or URL into the view. */
    public void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.loadImage(context, url, imageView);
    }
}
