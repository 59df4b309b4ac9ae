package app.preview;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import cc.shinichi.library.view.subsampling.SubsamplingScaleImageView;

/**
 * Shows a downloaded preview image: an animated GIF plays in the plain ImageView, any other image
 * goes to the zoomable view. The loading view is hidden either way.
 */
public final class PreviewImageLoader {
    private PreviewImageLoader() {
    }

    public static void load(Activity activity, String imageUrl, File file, SubsamplingScaleImageView scaleImageView,
                            ImageView imageView, View loadingView) {
        loadingView.setVisibility(View.GONE);
        if (isGif(imageUrl, file)) {
            scaleImageView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Glide refuses a destroyed activity; nothing is shown then.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            Glide.with(activity).asGif().load(file).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
            scaleImageView.setVisibility(View.VISIBLE);
            scaleImageView.setZoomEnabled(true);
            scaleImageView.setImageURI(Uri.fromFile(file));
        }
    }

    /** A ".gif" URL, or a file that starts with the GIF signature. */
    static boolean isGif(String imageUrl, File file) {
        if (imageUrl != null && imageUrl.toLowerCase().split("\\?")[0].endsWith(".gif")) {
            return true;
        }
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            return in.read(head) == 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8';
        } catch (IOException e) {
            return false;
        }
    }
}
