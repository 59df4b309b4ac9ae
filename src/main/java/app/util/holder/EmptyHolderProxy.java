/*
 * Serialization proxy for the shared empty holder. writeReplace writes
 * SerializableEmptyHolder.instance in its place, and readObject rejects any stream that targets
 * this class directly.
 */
package app.util.holder;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class EmptyHolderProxy extends RandomSource implements Serializable {

    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        return SerializableEmptyHolder.instance;
    }
}
