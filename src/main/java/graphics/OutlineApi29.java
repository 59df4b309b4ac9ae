/*
 * Holds the Outline.setConvexPath call in its own class. @DoNotInline keeps it from being inlined
 * into the version-gated callers in DrawableUtils.
 */
package graphics;

import android.graphics.Outline;
import android.graphics.Path;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;

/**
 * Sets a convex path on an Outline.
 */
public abstract class OutlineApi29 {

    @DoNotInline
    public static void setConvexPath(@NonNull Outline outline, @NonNull Path path) {
        outline.setConvexPath(path);
    }
}
