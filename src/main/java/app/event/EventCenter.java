package app.event;

/**
 * Handle on the app's default greenrobot event bus.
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
