/*
 * Holds shared instances that are built once in the static initializer, plus a null check that
 * throws NullPointerException with the given message.
 */
package app.async;

import app.cache.ClearCacheAction;
import app.callback.PermissionHelper;

public abstract class Defaults {
    public static final BackgroundTask emptyTask;
    public static final PermissionHelper defaultCallback;
    public static final ClearCacheAction defaultLock;

    static {
        emptyTask = new BackgroundTask(0);
        defaultCallback = new PermissionHelper(9);
        defaultLock = new ClearCacheAction(9);
    }

    public static void requireNonNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }
}
