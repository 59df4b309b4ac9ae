package share;

import android.graphics.Bitmap;
import android.view.View;

import com.tellario.vision.ui.mine.share.dialog.ShareInvitePosterShareDialog;

/**
 * Clicks in the poster share dialog, by {@link #kind}: 0 close, 1 share (type 0: to a WeChat chat),
 * 2 share the poster image (type 1), 3 save the poster. Share and save draw the poster first,
 * close the dialog, then tell the dialog's {@link ShareOperationListener}.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final ShareInvitePosterShareDialog dialog;
    public final int kind;

    public ShareClickListener(ShareInvitePosterShareDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            dialog.dismiss();
            return;
        }
        Bitmap poster = drawPoster();
        dialog.posterBitmap = poster;
        ShareOperationListener listener = dialog.shareListener;
        dialog.dismiss();
        if (listener == null) {
            return;
        }
        if (kind == 3) {
            listener.onBitmapReady(poster);
        } else {
            listener.onShare(kind == 2 ? 1 : 0, poster);
        }
    }

    /** The poster as drawn on screen, or null while it has no size yet. */
    private Bitmap drawPoster() {
        View poster = dialog.binding == null ? null : dialog.binding.posterLayout;
        if (poster == null || poster.getWidth() <= 0 || poster.getHeight() <= 0) {
            return null;
        }
        return ShareInvitePosterShareDialog.getPosterBitmap(dialog);
    }
}
