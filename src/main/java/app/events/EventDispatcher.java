package app.events;

/**
 * Handle on the app's default greenrobot event bus: events posted here reach every subscriber
 * registered on {@code org.greenrobot.eventbus.EventBus.getDefault()}.
 */
public final class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private EventDispatcher() {
    }

    /** Returns the shared handle. */
    public static EventDispatcher getDefault() {
        return INSTANCE;
    }

    /** Posts the event on the default bus. */
    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
