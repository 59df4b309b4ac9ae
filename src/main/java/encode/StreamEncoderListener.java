package encode;

import java.io.File;

/** Glide's Encoder under the name the stream encoder uses: writes data into a cache file. */
public interface StreamEncoderListener {
    /** encode: writes {@code data} to {@code file}; false when it could not. */
    boolean writeStream(Object data, File file, EncodeOptions options);
}
