package q0;

import com.bumptech.glide.load.ImageHeaderParser;

/** Glide's ImageHeaderParser.ImageType under the name the header parsers here use. */
public enum ImageHeaderParser$ImageType {
    GIF, JPEG, RAW, PNG_A, PNG, WEBP_A, WEBP, UNKNOWN;

    /** The same type as Glide's own enum. */
    public ImageHeaderParser.ImageType glideType() {
        return ImageHeaderParser.ImageType.valueOf(name());
    }
}
