package utils;

import app.util.EventUtils;

/** Posts an event on the app's event bus (the greenrobot default bus). */
public final class EventPoster {

    private EventPoster() {
    }

    public static void post(Object event) {
        EventUtils.postEvent(event);
    }
}
