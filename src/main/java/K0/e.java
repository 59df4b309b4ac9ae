/*
 * Turns any non-null object into a cache key. Equality and hash follow the object's, and the
 * digest is fed the object's toString bytes.
 */
package K0;

import java.security.MessageDigest;

/** Glide's ObjectKey under its renamed name: a cache key made from any object's toString. */
public final class e implements q0.g_2 {
    private final Object object;

    public e(Object object) {
        // A null object fails at construction rather than later in equals, hashCode or the digest.
        if (object == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.object = object;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof e && object.equals(((e) o).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + object + '}';
    }
}
