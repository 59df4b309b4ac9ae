/*
 * Holds the Outline.setPath call, which exists from API 30, in its own class. DrawableUtils calls
 * it only on API 30 or newer.
 */
package graphics;

import android.graphics.Outline;
import android.graphics.Path;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;

/**
 * Utilities for API 30 and greater Outlines
 */
public abstract class OutlineApi30 {

    @DoNotInline
    public static void setPath(@NonNull Outline outline, @NonNull Path path) {
        outline.setPath(path);
    }
}
