package app.transition;

import com.bumptech.glide.request.transition.Transition;

/** Glide's Transition under the name image targets use: how a new resource enters a view. */
public interface ImageTransition {
    /**
     * Starts the transition to {@code current}; returns false when the caller must set the
     * resource on the view itself.
     */
    boolean transition(Object current, Transition.ViewAdapter adapter);
}
