package app.cache;

import java.lang.reflect.Method;

/**
 * Cached reflective lookups used to read a class's module name (Class.getModule, the module's
 * descriptor, the descriptor's name). CoroutineDefaults.EMPTY, built with all three null, marks
 * "not available on this runtime".
 */
public final class CacheEntry {
    public final Method getModuleMethod;
    public final Method getDescriptorMethod;
    public final Method nameMethod;

    public CacheEntry(Method getModuleMethod, Method getDescriptorMethod, Method nameMethod) {
        this.getModuleMethod = getModuleMethod;
        this.getDescriptorMethod = getDescriptorMethod;
        this.nameMethod = nameMethod;
    }
}
