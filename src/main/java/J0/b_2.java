package J0;

import com.bumptech.glide.request.transition.NoTransition;

/** Glide's NoTransition: a new resource replaces the old one at once. */
public final class b_2 {
    /** The factory of the no-animation transition (NoTransition.getFactory()). */
    public static final b_3 c = new b_3();

    private b_2() {
    }

    /** NoTransition.NoAnimationFactory: gives the no-animation transition for any load. */
    public static final class b_3 {
        b_3() {
        }

        /** The Glide factory. */
        public com.bumptech.glide.request.transition.TransitionFactory<Object> glideFactory() {
            return NoTransition.getFactory();
        }
    }
}
