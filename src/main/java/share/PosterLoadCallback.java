package share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.tellario.vision.ui.mine.share.dialog.ShareInvitePosterShareDialog;

/**
 * Load listener of the share dialog's poster image: once the image is in, the dialog learns its
 * size and sizes the poster to it. {@link #kind} is the id it was built with (0).
 */
public final class PosterLoadCallback implements H0.g_2 {
    public final ShareInvitePosterShareDialog dialog;
    public final int kind;

    public PosterLoadCallback(ShareInvitePosterShareDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public boolean b(Object resource, Object model, I0.i_2 target, int dataSource) {
        if (resource instanceof Drawable) {
            Drawable drawable = (Drawable) resource;
            dialog.imageWidth = drawable.getIntrinsicWidth();
            dialog.imageHeight = drawable.getIntrinsicHeight();
        } else if (resource instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) resource;
            dialog.imageWidth = bitmap.getWidth();
            dialog.imageHeight = bitmap.getHeight();
        }
        dialog.refreshPoster();
        // false: the image still goes into the poster view.
        return false;
    }

    @Override
    public boolean c(s0.ac_2 e, Object model, I0.i_2 target) {
        // The poster keeps its placeholder size.
        return false;
    }
}
