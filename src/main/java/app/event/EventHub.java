package app.event;

/**
 * Handle on the app's default greenrobot event bus.
 */
public final class EventHub {

    private static final EventHub INSTANCE = new EventHub();

    private EventHub() {
    }

    /** Returns the shared handle. */
    public static EventHub getDefault() {
        return INSTANCE;
    }

    /** Posts the event on the default bus. */
    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
