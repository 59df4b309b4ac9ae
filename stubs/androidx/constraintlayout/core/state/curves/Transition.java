// The easing curves of constraintlayout-core's Transition.getInterpolator (its private lambdas,
// which the app's files call as Transition.b ... Transition.i; constraintlayout-core 1.0.4 does not
// expose them), computed with the library's own Easing.
package androidx.constraintlayout.core.state.curves;

import androidx.constraintlayout.core.motion.utils.Easing;

public final class Transition {

    private static final Easing STANDARD = Easing.getInterpolator("standard");
    private static final Easing ACCELERATE = Easing.getInterpolator("accelerate");
    private static final Easing DECELERATE = Easing.getInterpolator("decelerate");
    private static final Easing LINEAR = Easing.getInterpolator("linear");
    private static final Easing ANTICIPATE = Easing.getInterpolator("anticipate");
    private static final Easing OVERSHOOT = Easing.getInterpolator("overshoot");
    private static final Easing BOUNCE =
            Easing.getInterpolator("spline(0.0, 0.2, 0.4, 0.6, 0.8 ,1.0, 0.8, 1.0, 0.9, 1.0)");

    private Transition() {
    }

    /** Ease in and out ("standard"). */
    public static float b(float v) {
        return (float) STANDARD.get(v);
    }

    /** Ease in ("accelerate"). */
    public static float c(float v) {
        return (float) ACCELERATE.get(v);
    }

    /** Ease out ("decelerate"). */
    public static float d(float v) {
        return (float) DECELERATE.get(v);
    }

    /** Linear. */
    public static float f(float v) {
        return (float) LINEAR.get(v);
    }

    /** Anticipate. */
    public static float g(float v) {
        return (float) ANTICIPATE.get(v);
    }

    /** Overshoot. */
    public static float h(float v) {
        return (float) OVERSHOOT.get(v);
    }

    /** Bounce. */
    public static float i(float v) {
        return (float) BOUNCE.get(v);
    }
}
