package lockpool;

import java.util.ArrayDeque;
import java.util.Queue;

import lock.LockEntry;

/** Released lock entries kept for reuse (the owner caps it at 10). */
public final class ObjectPool {
    public final int kind;
    public final Queue<LockEntry> queue = new ArrayDeque<>();

    public ObjectPool(int kind) {
        this.kind = kind;
    }
}
