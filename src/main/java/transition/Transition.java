package transition;

/**
 * Glide's Transition under the name the view targets use: how a new resource enters a view (the
 * same as app.transition.ImageTransition).
 */
public interface Transition extends app.transition.ImageTransition {
}
