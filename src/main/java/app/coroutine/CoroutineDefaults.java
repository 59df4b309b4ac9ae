/*
 * Holds a shared, mutable cachedContext slot and a constant EMPTY CacheEntry built from three
 * nulls.
 */
package app.coroutine;

import app.cache.CacheEntry;

public abstract class CoroutineDefaults {
   public static CacheEntry cachedContext;
   public static final CacheEntry EMPTY = new CacheEntry(null, null, null);
}
