package bitmap;

import java.io.File;

import encode.EncodeOptions;

/** Glide's Encoder under the name the bitmap encoders use: writes a resource into a cache file. */
public interface ResourceEncoder {
    /** encode: writes {@code data} to {@code file}; false when it could not. */
    boolean encodeToFile(Object data, File file, EncodeOptions options);
}
