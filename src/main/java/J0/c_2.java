package J0;

import com.bumptech.glide.request.transition.Transition;

/**
 * Glide's Transition under its renamed name: how a new resource replaces the old one in a view
 * (for example a cross fade). {@link #of(Transition)} gives any Glide transition this type.
 */
public interface c_2 extends Transition<Object>, app.transition.ImageTransition {

    /** The transition itself when it is already a c_2, otherwise a view of it under this type. */
    @SuppressWarnings("unchecked")
    static c_2 of(Transition<? super Object> transition) {
        if (transition == null || transition instanceof c_2) {
            return (c_2) transition;
        }
        Transition<Object> t = (Transition<Object>) transition;
        return t::transition;
    }
}
