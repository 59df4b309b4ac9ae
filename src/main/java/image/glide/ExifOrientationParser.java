/*
 * Reads an image's orientation from its EXIF data through ExifInterface and reports UNKNOWN as the
 * type of any image. The byte-buffer variant wraps the buffer in an L0.b_2, which the call shows
 * is an InputStream, and hands it to the stream variant. The two boolean checks always answer
 * false.
 */
package image.glide;

import androidx.exifinterface.media.ExifInterface;

import q0.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import q0.f;
import t0.j_2;

public final class ExifOrientationParser implements f {
    @Override
    public final int c(ByteBuffer byteBuffer, j_2 arrayPool) throws IOException {
        AtomicReference atomicReference = L0.d.b;
        return g(new L0.b_2(byteBuffer), arrayPool);
    }

    @Override
    public final boolean d(ByteBuffer byteBuffer, j_2 arrayPool) {
        return false;
    }

    @Override
    public final boolean e(InputStream inputStream, j_2 arrayPool) {
        return false;
    }

    @Override
    public final ImageHeaderParser$ImageType f(InputStream inputStream) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public final int g(InputStream inputStream, j_2 arrayPool) throws IOException {
        // A missing Orientation tag yields the default 1; a stored value of 0 is returned as -1
        // instead.
        int attributeInt = new ExifInterface(inputStream).getAttributeInt("Orientation", 1);
        if (attributeInt == 0) {
            return -1;
        }
        return attributeInt;
    }

    @Override
    public final ImageHeaderParser$ImageType b(ByteBuffer byteBuffer) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }
}
