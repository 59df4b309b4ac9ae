package app.bus;

/**
 * Handle on the app's default greenrobot event bus: events posted here reach every subscriber
 * registered on {@code org.greenrobot.eventbus.EventBus.getDefault()}.
 */
public final class EventHub {

    private static final EventHub INSTANCE = new EventHub();

    private EventHub() {
    }

    /** Returns the shared handle. */
    public static EventHub getInstance() {
        return INSTANCE;
    }

    /** Posts the event on the default bus. */
    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
