/*
 * Holds a FrameLayout root with a cover image, a ShapeTextView badge and a TextureView, all stored
 * exactly as passed to the constructor. getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

public final class VideoBinding implements ViewBinding {


    @NonNull
    public final FrameLayout root;
    @NonNull
    public final AppCompatImageView cover;
    @NonNull
    public final ShapeTextView badge;
    /**
     * A TextureView draws inside the normal view hierarchy, unlike a SurfaceView. It therefore
     * follows the FrameLayout's child drawing order relative to the cover and badge.
     */
    @NonNull
    public final TextureView video;

    public VideoBinding(
            @NonNull FrameLayout root,
            @NonNull AppCompatImageView cover,
            @NonNull ShapeTextView badge,
            @NonNull TextureView video) {
        this.root = root;
        this.cover = cover;
        this.badge = badge;
        this.video = video;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
