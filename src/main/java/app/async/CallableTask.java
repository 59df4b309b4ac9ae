/*
 * Callable and ErrorHandler that switch on a type code. Type 0 hands back its target as a
 * RuntimeException from both call and onError, without throwing it. Any other type treats the
 * target as a DiskCache and does its upkeep while holding that cache's lock.
 */
package app.async;

import java.io.IOException;
import java.util.concurrent.Callable;

import functions.ErrorHandler;

public final class CallableTask implements Callable, ErrorHandler {
    public final Object target;
    public final int type;

    public CallableTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.type) {
            case 0:
                // The exception is returned as a value, not thrown.
                return (RuntimeException) this.target;
            default:
                cache.DiskCache diskCache = (cache.DiskCache) this.target;
                // Locking on the cache keeps the trim and rebuild steps from interleaving with
                // other code that synchronizes on the same cache.
                synchronized (diskCache) {
                    cache.DiskCache current = (cache.DiskCache) this.target;
                    // A null writer means there is no open writer, so the upkeep is skipped.
                    if (current.writer != null) {
                        current.trimToSize();
                        // After a rebuild, operationCount is reset to 0 so that later needsRebuild
                        // checks count from fresh.
                        if (((cache.DiskCache) this.target).needsRebuild()) {
                            ((cache.DiskCache) this.target).rebuild();
                            ((cache.DiskCache) this.target).operationCount = 0;
                        }
                    }
                }
                return null;
        }
    }

    @Override // functions.ErrorHandler
    public Object onError(Throwable th) {
        return (RuntimeException) this.target;
    }
}
