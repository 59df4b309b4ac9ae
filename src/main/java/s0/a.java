package s0;

/** Glide's Resource under its renamed name: a loaded object (bitmap, drawable, bytes) and its upkeep. */
public interface a {
    /** The object itself. */
    Object get();

    /** Gives the object's memory back (to a pool, or by recycling it); it must not be used after. */
    void recycle();
}
