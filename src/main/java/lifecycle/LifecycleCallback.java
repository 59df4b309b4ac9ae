package lifecycle;

/**
 * Tab selection of a sliding tab layout; see {@link listener.LifecycleCallback}.
 */
public interface LifecycleCallback extends listener.LifecycleCallback {
}
