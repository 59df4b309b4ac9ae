/*
 * Static drawable helpers. They stack an image centred on a background at a fitted size, prepare a
 * drawable for tinting, add the checked state to a state set, read a colour state list from colour
 * drawables, and set an outline path. The outline path is set with the call each SDK level
 * supports, through OutlineApi29 and OutlineApi30.
 */
package graphics;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Arrays;

public abstract class DrawableUtils {

    public static Drawable createSizedLayer(Drawable background, Drawable imageDrawable,
                               int width, int height) {
        // If either drawable is missing, the other is returned alone with no layering. If both are
        // null, the result is null.
        if (background == null) {
            return imageDrawable;
        }
        if (imageDrawable == null) {
            return background;
        }
        // A size of -1 asks for the image's intrinsic size, and falls back to the background's
        // when the image also reports -1.
        if (width == -1) {
            width = imageDrawable.getIntrinsicWidth();
            if (width == -1) {
                width = background.getIntrinsicWidth();
            }
        }
        if (height == -1) {
            height = imageDrawable.getIntrinsicHeight();
            if (height == -1) {
                height = background.getIntrinsicHeight();
            }
        }
        // An image larger than the background is scaled down to fit inside it while keeping its
        // aspect ratio. Example: a 200x100 image on a 100x100 background has ratio 2.0 against
        // 1.0, so width becomes 100 and height 50. A 100x200 image has ratio 0.5, so height
        // becomes 100 and width 50.
        if (width > background.getIntrinsicWidth() || height > background.getIntrinsicHeight()) {
            float ratio = width / (float) height;
            float backgroundRatio = background.getIntrinsicWidth() / (float) background.getIntrinsicHeight();
            if (ratio >= backgroundRatio) {
                width = background.getIntrinsicWidth();
                height = (int) (width / ratio);
            } else {
                height = background.getIntrinsicHeight();
                width = (int) (height * ratio);
            }
        }
        // Layer 1, the image, gets the computed size and is centred. Layer 0, the background,
        // fills the bounds.
        LayerDrawable drawable = new LayerDrawable(new Drawable[] { background, imageDrawable });
        drawable.setLayerSize(1, width, height);
        drawable.setLayerGravity(1, Gravity.CENTER);
        return drawable;
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList tint,
                            PorterDuff.Mode tintMode) {
        if (drawable == null) {
            return null;
        }
        // With a null tint the drawable is returned as is. Otherwise it is wrapped and mutated, so
        // tint settings do not spread to other drawables sharing its constant state, and tintMode
        // is set when one is given.
        Drawable wrappedDrawable = drawable;
        if (tint != null) {
            wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
            if (tintMode != null) {
                wrappedDrawable.setTintMode(tintMode);
            }
        }
        return wrappedDrawable;
    }

    /** Returns the provided int[] {@code stateSet} with the extra state
     * {@link android.R.attr#state_checked} added to it. */
    public static int[] addCheckedState(int[] stateSet) {
        // Zero entries are treated as unused slots: the first zero is replaced in a copy, so
        // {pressed, 0} becomes {pressed, checked}. If checked is already present, the same array
        // is returned. With no zero, the copy grows by one, so {} becomes {checked}.
        for (int i = 0, len = stateSet.length; i < len; i++) {
            final int state = stateSet[i];
            if (state == android.R.attr.state_checked) {
                return stateSet;
            } else if (state == 0) {
                final int[] copy = stateSet.clone();
                copy[i] = android.R.attr.state_checked;
                return copy;
            }
        }
        // If we didn't encounter a zero value, create a new array
        final int[] checked = Arrays.copyOf(stateSet, stateSet.length + 1);
        checked[stateSet.length] = android.R.attr.state_checked;
        return checked;
    }

    /**
     * Returns the color state list of a color drawable (or a ColorStateListDrawable on API 29+),
     * otherwise null.
     */
    public static ColorStateList getColorStateList2(Drawable drawable) {
        // A null drawable fails both instanceof checks and yields null. ColorStateListDrawable
        // exists only from API 29, hence the version check before testing for it.
        if (!(drawable instanceof ColorDrawable)) {
            if (Build.VERSION.SDK_INT >= 29 && drawable instanceof ColorStateListDrawable) {
                return ((ColorStateListDrawable) drawable).getColorStateList();
            } else {
                return null;
            }
        }
        return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
    }

    /** Sets the outline path across SDK versions. */
    public static void setOutlinePath(Outline outlineObj, Path path) {
        // API 30 takes any path. On API 29, a path the platform rejects leaves the outline as it
        // was. Older levels test isConvex first, so non-convex paths are skipped there.
        if (Build.VERSION.SDK_INT >= 30) {
            OutlineApi30.setPath(outlineObj, path);
        } else if (Build.VERSION.SDK_INT >= 29) {
            try {
                OutlineApi29.setConvexPath(outlineObj, path);
            } catch (IllegalArgumentException e) {
                // Paths that cannot be used as an outline are skipped.
            }
        } else if (path.isConvex()) {
            OutlineApi29.setConvexPath(outlineObj, path);
        }
    }

}
