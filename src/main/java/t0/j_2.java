package t0;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/** Glide's ArrayPool under its renamed name: byte and int arrays kept for reuse. */
public class j_2 {
    private final ArrayPool pool;

    public j_2(ArrayPool pool) {
        this.pool = pool;
    }

    /** The real Glide pool. */
    public final ArrayPool glidePool() {
        return pool;
    }
}
