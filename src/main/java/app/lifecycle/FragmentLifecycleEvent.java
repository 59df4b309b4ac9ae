/*
 * Names the fragment lifecycle callbacks, declared from ATTACH through DETACH.
 */
package app.lifecycle;

public enum FragmentLifecycleEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
