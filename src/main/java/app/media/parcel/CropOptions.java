/*
 * Mutable holder for the crop source and target (as Uri or path), compression format and quality,
 * and maximum output size; it has no logic.
 */
package app.media.parcel;

import android.graphics.Bitmap;
import android.net.Uri;

public final class CropOptions {
    public Uri inputUri;
    public Uri outputUri;
    public String inputPath;
    public String outputPath;
    public Bitmap.CompressFormat compressFormat;
    public int compressQuality;
    public int maxWidth;
    public int maxHeight;
}
