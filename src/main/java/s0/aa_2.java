package s0;

/**
 * Glide's EngineResource under its renamed name: a resource shared by several loads, counted as
 * they take and give it back. When the last one gives it back the listener is told, and it may
 * keep the resource in the memory cache or recycle it.
 */
public class aa_2 implements a {
    /** The wrapped resource. */
    public final a b;
    /** Whether the resource may be kept in the memory cache. */
    public final boolean c;
    private final boolean isRecyclable;
    private final q0.g_2 key;
    private final s_2 listener;
    private int acquired;
    private boolean isRecycled;

    public aa_2(a resource, boolean isMemoryCacheable, boolean isRecyclable, q0.g_2 key, s_2 listener) {
        if (resource == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.b = resource;
        this.c = isMemoryCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public Object get() {
        return b.get();
    }

    /** One more load uses the resource. */
    public synchronized void acquire() {
        if (isRecycled) {
            throw new IllegalStateException("Cannot acquire a recycled resource");
        }
        acquired++;
    }

    /** A load is done with the resource; the last one tells the listener. */
    public void release() {
        boolean release;
        synchronized (this) {
            if (acquired <= 0) {
                throw new IllegalStateException("Cannot release a recycled or not yet acquired resource");
            }
            release = --acquired == 0;
        }
        if (release) {
            listener.f(key, this);
        }
    }

    @Override
    public synchronized void recycle() {
        if (acquired > 0) {
            throw new IllegalStateException("Cannot recycle a resource while it is still acquired");
        }
        if (isRecycled) {
            throw new IllegalStateException("Cannot recycle a resource that has already been recycled");
        }
        isRecycled = true;
        if (isRecyclable) {
            b.recycle();
        }
    }
}
