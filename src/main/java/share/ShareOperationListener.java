package share;

import android.graphics.Bitmap;

/**
 * What the poster share dialog reports: save the poster ({@link #onBitmapReady}) or share it
 * ({@link #onShare}: type 1 the poster image, any other type a link).
 */
public interface ShareOperationListener extends capture.BitmapCallback {
    void onShare(int type, Bitmap bitmap);
}
