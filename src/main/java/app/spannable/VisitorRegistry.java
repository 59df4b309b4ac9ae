/*
 * One mutable map from node classes to NodeVisitor or NodeRenderer objects, also written by
 * RenderKey under its own keys.
 */
package app.spannable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public final class VisitorRegistry {

    /**
     * Values are untyped, so readers cast them to the interface they expect.
     */
    public final HashMap entries;

    public void putVisitor(@NonNull final Class typeKey, @NonNull final NodeVisitor value) {

        entries.put(typeKey, value);
    }

    /**
     * HashMap allows a null key and value. A null value keeps the key present, unlike
     * RenderKey.set with null, which removes it.
     */
    public void putRenderer(@Nullable final Class typeKey, @Nullable final NodeRenderer value) {
        entries.put(typeKey, value);
    }

    /**
     * Every case creates an empty map and differs only in initial capacity: 3 for case 2 and for
     * any unlisted value.
     */
    public VisitorRegistry(int c) {
        switch (c) {

            case 1 :
                this.entries = new HashMap();
                return;
            case 2 :
                this.entries = new HashMap(3);
                return;
            case 3 :
                this.entries = new HashMap();
                return;
            case 4 :

                this.entries = new HashMap();
                new HashMap();

                return;

            case 5 :
                this.entries = new HashMap();
                return;

            default :

                this.entries = new HashMap(3);
                return;
        }
    }
}
