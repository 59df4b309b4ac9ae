/*
 * Serialized form written for EmptyHolderProxy; readResolve maps every deserialized copy back to
 * the shared RandomSource.proxy.
 */
package app.util.holder;

import java.io.Serializable;

public final class SerializableEmptyHolder implements Serializable {
    public static final SerializableEmptyHolder instance = new SerializableEmptyHolder();
    private static final long serialVersionUID = 0;

    private final Object readResolve() {
        return RandomSource.proxy;
    }
}
