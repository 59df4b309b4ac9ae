package events;

/**
 * Handle on the app's default greenrobot event bus: events posted here reach every subscriber
 * registered on {@code org.greenrobot.eventbus.EventBus.getDefault()}.
 */
public final class EventCenter {

    private static final EventCenter INSTANCE = new EventCenter();

    private EventCenter() {
    }

    /** Returns the shared handle. */
    public static EventCenter getDefault() {
        return INSTANCE;
    }

    /** Posts the event on the default bus. */
    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
