package buffer;

import java.util.concurrent.atomic.AtomicReference;

/** The shared copy buffer of Glide's ByteBufferUtil, under the name the GIF encoder uses. */
public final class ByteArrayPool {
    /** A reusable 16 KB copy buffer, taken by one reader at a time (the same one as L0.d.b). */
    public static final AtomicReference<byte[]> bufferRef = L0.d.b;

    private ByteArrayPool() {
    }
}
