package pool;

/** Glide's Poolable: a key object that can be given back to its pool for reuse. */
public interface Poolable {
    /** offer: gives this object back to its pool. */
    void recycle();
}
