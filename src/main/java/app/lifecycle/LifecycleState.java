/*
 * Lists six lifecycle stages, declared from CREATE through DESTROY.
 */
package app.lifecycle;

public enum LifecycleState {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
