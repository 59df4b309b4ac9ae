package q0;

import com.bumptech.glide.load.Key;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide's Key under its renamed names: something that identifies a load in the caches. A g_2 is a
 * real Glide Key, whose disk cache key is what {@link #b(MessageDigest)} writes.
 */
public interface g_2 extends Key {
    /** The charset for strings written into a key (Key.CHARSET). */
    Charset b = Key.CHARSET;

    /** updateDiskCacheKey: writes the identifying bytes into the digest. */
    void b(MessageDigest messageDigest);

    @Override
    default void updateDiskCacheKey(MessageDigest messageDigest) {
        b(messageDigest);
    }
}
