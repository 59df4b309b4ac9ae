package bus;

/**
 * Handle on the app's default greenrobot event bus: {@code getInstance().post(event)} reaches every
 * subscriber registered on {@code org.greenrobot.eventbus.EventBus.getDefault()}.
 */
public final class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    /** Posts the event on the default bus. */
    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
