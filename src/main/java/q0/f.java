package q0;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Glide's ImageHeaderParser under its renamed names: reads an image's type and EXIF orientation
 * from its first bytes. Every f is a real Glide ImageHeaderParser.
 */
public interface f extends ImageHeaderParser {
    /** getType(ByteBuffer). */
    ImageHeaderParser$ImageType b(ByteBuffer byteBuffer) throws IOException;

    /** getOrientation(ByteBuffer, pool): the EXIF orientation, or -1 when unknown. */
    int c(ByteBuffer byteBuffer, t0.j_2 arrayPool) throws IOException;

    /** Whether the data has a second (multi-picture) image; false unless a parser knows. */
    boolean d(ByteBuffer byteBuffer, t0.j_2 arrayPool) throws IOException;

    /** Whether the data has a second (multi-picture) image; false unless a parser knows. */
    boolean e(InputStream inputStream, t0.j_2 arrayPool) throws IOException;

    /** getType(InputStream). */
    ImageHeaderParser$ImageType f(InputStream inputStream) throws IOException;

    /** getOrientation(InputStream, pool): the EXIF orientation, or -1 when unknown. */
    int g(InputStream inputStream, t0.j_2 arrayPool) throws IOException;

    @Override
    default ImageType getType(InputStream is) throws IOException {
        return f(is).glideType();
    }

    @Override
    default ImageType getType(ByteBuffer buffer) throws IOException {
        return b(buffer).glideType();
    }

    @Override
    default int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
        return g(is, new t0.j_2(byteArrayPool));
    }

    @Override
    default int getOrientation(ByteBuffer buffer, ArrayPool byteArrayPool) throws IOException {
        return c(buffer, new t0.j_2(byteArrayPool));
    }
}
