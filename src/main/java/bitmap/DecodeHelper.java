package bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import app.share.poster.PosterTask;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the image readers' bitmaps. Android 14 (API 34) cannot decode some JPEGs with a second
 * (gain map, multi-picture) image straight into a HARDWARE bitmap; for those, when this device
 * shows the bug, the image is decoded in ARGB_8888 and copied into a hardware bitmap.
 */
public final class DecodeHelper {
    private static Boolean needsWorkaround;

    private DecodeHelper() {
    }

    /** Decodes stream with options, through the software path when {@code reader} needs it. */
    public static Bitmap decode(InputStream stream, BitmapFactory.Options options, PosterTask reader) {
        if (Build.VERSION.SDK_INT != 34 || !isHardwareConfig(options) || !shouldDecodeInSoftware(reader)) {
            return BitmapFactory.decodeStream(stream, null, options);
        }
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap decoded;
        try {
            decoded = BitmapFactory.decodeStream(stream, null, options);
        } finally {
            options.inPreferredConfig = Bitmap.Config.HARDWARE;
        }
        if (decoded == null) {
            return null;
        }
        try {
            return copyToHardware(decoded);
        } finally {
            decoded.recycle();
        }
    }

    /** Whether options ask for a HARDWARE bitmap. */
    public static boolean isHardwareConfig(BitmapFactory.Options options) {
        return Build.VERSION.SDK_INT >= 26 && options.inPreferredConfig == Bitmap.Config.HARDWARE;
    }

    /** Whether the image must be decoded in software: the device has the bug and the image a second picture. */
    public static boolean shouldDecodeInSoftware(PosterTask reader) {
        if (!needsWorkaround()) {
            return false;
        }
        try {
            return reader.hasMultiPicture();
        } catch (IOException e) {
            return false;
        }
    }

    /** A HARDWARE copy of bitmap (null when the copy fails). */
    public static Bitmap copyToHardware(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.HARDWARE, false);
    }

    /** The probe runs once: a 1x1 ALPHA_8 bitmap that cannot be copied to HARDWARE shows the bug. */
    private static synchronized boolean needsWorkaround() {
        if (needsWorkaround == null) {
            boolean needed = false;
            if (Build.VERSION.SDK_INT == 34) {
                Bitmap probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                Bitmap copy = probe.copy(Bitmap.Config.HARDWARE, false);
                probe.recycle();
                needed = copy == null;
                if (copy != null) {
                    copy.recycle();
                }
            }
            needsWorkaround = needed;
        }
        return needsWorkaround;
    }
}
