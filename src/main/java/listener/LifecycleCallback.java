package listener;

/**
 * Tab selection of a sliding tab layout, under the names the screens give it.
 */
public interface LifecycleCallback {

    /** Another tab was chosen. Unless overridden, hands it on to the other names. */
    default void onTabSelect(int position) {
        onTabChanged(position);
        handleCode(position);
    }

    /**
     * The current tab was tapped again (position -100: a tap while tapping is turned off). Unless
     * overridden, hands it on to {@link #onLifecycleEvent}.
     */
    default void onTabReselect(int position) {
        onLifecycleEvent(position);
    }

    default void onTabChanged(int position) {
    }

    default void handleCode(int position) {
    }

    default void onLifecycleEvent(int position) {
    }
}
