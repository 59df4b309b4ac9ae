package s0;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Glide's ActiveResources.ResourceWeakReference under its renamed names: a weak reference to a
 * resource in use, which keeps the wrapped resource ({@link #d}) so it can still be cached once
 * the user is collected.
 */
public final class c_2 extends WeakReference<aa_2> {
    /** The key the resource is kept under. */
    public final q0.g_2 b;
    /** Whether the resource may go to the memory cache. */
    public final boolean c;
    /** The wrapped resource, kept for the memory cache; null when it is not to be kept. */
    public a d;

    public c_2(q0.g_2 key, aa_2 referent, ReferenceQueue<? super aa_2> queue) {
        super(referent, queue);
        if (key == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.b = key;
        this.c = referent.c;
        this.d = referent.c ? referent.b : null;
    }
}
