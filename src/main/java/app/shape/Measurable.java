package app.shape;

import android.graphics.RectF;

/** A size (e.g. a corner size) that is measured against the bounds it is drawn in. */
public interface Measurable {
    /** Returns this size in pixels for the given bounds. */
    float measure(RectF bounds);
}
