/*
 * Holds every field of a pending mini-program share and completes the share from the methods it
 * overrides. d shares with the Bitmap it receives, e falls back to the app icon, and i does
 * nothing.
 */
package app.share2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.tellario.vision.R;

import toast.ToastUtils;

public final class ShareThumbnailTarget extends I0.d {
    public final Context context;
    public final String title;
    public final String description;
    public final String webpageUrl;
    public final String path;
    public final int scene;

    public ShareThumbnailTarget(Context context, int scene, String title, String description, String webpageUrl, String path) {
        this.context = context;
        this.scene = scene;
        this.title = title;
        this.description = description;
        this.webpageUrl = webpageUrl;
        this.path = path;
    }

    @Override
    public final void d(Object resource, J0.c_2 transition) {
        // resource must be a Bitmap, or the cast throws. This path does not repeat the
        // canShareMiniProgram check.
        WeChatShareHelper.shareMiniProgram(scene, title, description, webpageUrl, path, (Bitmap) resource);
    }

    @Override
    public final void i(Drawable placeholder) {
        // no-op
    }

    @Override
    public final void e(Drawable errorDrawable) {
        String url = webpageUrl;
        // Unlike d, this path re-checks canShareMiniProgram first, and that method shows its own
        // toast on failure.
        if (!WeChatShareHelper.canShareMiniProgram(url)) {
            return;
        }
        Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        // If even the bundled icon cannot be decoded, a toast is shown and nothing is shared.
        if (defaultBitmap == null) {
            ToastUtils.show("分享缩略图无效");
            return;
        }
        WeChatShareHelper.shareMiniProgram(scene, title, description, url, path, defaultBitmap);
    }
}
