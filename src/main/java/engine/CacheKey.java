package engine;

/** The key a decode job caches its data under (Glide's DataCacheKey). */
public interface CacheKey extends q0.g_2 {
}
