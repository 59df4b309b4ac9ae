package v6;

/**
 * The app's handle on the default greenrobot event bus, under the short member names the base
 * screens use: {@link #c()} is the shared bus, {@link #f} asks whether a subscriber is registered,
 * {@link #k} registers, {@link #m} unregisters and {@link #g} posts.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    /** Returns the shared bus. */
    public static EventBus c() {
        return DEFAULT;
    }

    /** Returns the greenrobot bus every call is delegated to. */
    public final org.greenrobot.eventbus.EventBus delegate() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    /** Whether the subscriber is registered. */
    public final boolean f(Object subscriber) {
        return delegate().isRegistered(subscriber);
    }

    /** Registers the subscriber for its {@code @Subscribe} methods. */
    public final void k(Object subscriber) {
        delegate().register(subscriber);
    }

    /** Unregisters the subscriber. */
    public final void m(Object subscriber) {
        delegate().unregister(subscriber);
    }

    /** Posts the event to every registered subscriber. */
    public final void g(Object event) {
        delegate().post(event);
    }
}
