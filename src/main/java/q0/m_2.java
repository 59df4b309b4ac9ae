package q0;

import java.io.IOException;

/** Glide's ResourceDecoder under its renamed names: turns source data into a resource. */
public interface m_2 {
    /** decode: the resource made from {@code source} for a width x height target, or null. */
    s0.a b(Object source, int width, int height, k_2 options) throws IOException;

    /** handles: whether this decoder can decode {@code source}. */
    boolean c(Object source, k_2 options) throws IOException;
}
