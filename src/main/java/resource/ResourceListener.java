package resource;

/**
 * Two callbacks app.task.DelegatingListener answers under this name: the payment SDK asking a task
 * to hide its loading view, and a report of a buffering state (which it ignores).
 */
public interface ResourceListener {

    /** Hides the loading view of the payment or sign-in task the listener was made for. */
    void dismissTarget();

    /** A new buffering state. */
    void onBufferState(int state);
}
