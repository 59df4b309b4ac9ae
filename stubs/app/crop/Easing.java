// Stand-in for uCrop's CubicEasing (library not served; the app's files name it app.crop.Easing).
package app.crop;

public final class Easing {

    private Easing() {
    }

    /** Cubic ease-in-out from 0 to change over duration, at time. */
    public static float interpolate(float time, float change, float duration) {
        float t = time / (duration / 2.0f);
        if (t < 1.0f) return change / 2.0f * t * t * t;
        t -= 2.0f;
        return change / 2.0f * (t * t * t + 2.0f);
    }
}
