package app.gif;

import java.nio.ByteBuffer;

/** Decodes the bytes of a GIF into a resource holding an animated drawable. */
public interface GifDecoderFactory {
    /** The resource for a width x height target, or null when the data is no GIF. */
    s0.a decode(ByteBuffer source, int width, int height, q0.k_2 options);
}
