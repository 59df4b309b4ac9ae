package L0;

import java.util.concurrent.atomic.AtomicReference;

/** Glide's ByteBufferUtil under its renamed names. */
public final class d {
    /** A reusable 16 KB copy buffer, taken by one reader at a time (BUFFER_REF). */
    public static final AtomicReference<byte[]> b = new AtomicReference<>();

    private d() {
    }
}
