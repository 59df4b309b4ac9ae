package app.http;

/** Gives the event listener of a call (as okhttp3.EventListener.Factory does). */
public interface CallFactory {
    FragmentCallback create(HttpCall call);
}
