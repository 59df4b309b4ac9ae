package L0;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/** Glide's ByteBufferUtil under its renamed names. */
public final class d {
    /** A reusable 16 KB copy buffer, taken by one reader at a time (BUFFER_REF). */
    public static final AtomicReference<byte[]> b = new AtomicReference<>();

    private d() {
    }

    /** rewind: sets the buffer's position back to 0 and returns the same buffer. */
    public static ByteBuffer rewind(ByteBuffer buffer) {
        ((Buffer) buffer).position(0);
        return buffer;
    }
}
