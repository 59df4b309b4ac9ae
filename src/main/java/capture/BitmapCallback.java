package capture;

import android.graphics.Bitmap;

/** Told when a poster bitmap is ready to be saved (null when it could not be drawn). */
public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
