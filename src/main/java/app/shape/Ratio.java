package app.shape;

import android.graphics.RectF;

/** A size relative to the shorter edge of the bounds: 0.5 on a 200x100 rect measures 50. */
public final class Ratio implements Measurable {
    public final float ratio;

    public Ratio(float ratio) {
        this.ratio = ratio;
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public float measure(RectF bounds) {
        return ratio * Math.min(bounds.width(), bounds.height());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Ratio && ((Ratio) o).ratio == ratio;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(ratio);
    }
}
