package app.dispatcher;

/**
 * Runs queued tasks on its own thread(s); a limited task queue hands work back to it.
 */
public abstract class TaskDispatcher {
    /** Whether a task for this context must be handed to {@link #dispatch} instead of running in place. */
    public boolean isDispatchNeeded(Object context) {
        return true;
    }

    /** Runs the task later, on this dispatcher's thread(s). */
    public abstract void dispatch(Object context, Runnable task);
}
