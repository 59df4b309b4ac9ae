package v6;

/**
 * The event bus's main-thread poster under its short name: {@code b} is the lock of its queue of
 * pending events. The app's buses deliver through greenrobot's own poster (see {@link EventBus}),
 * so only the message handler that names this type refers to it.
 */
public final class k_2 {

    public final Object b = new Object();
}
