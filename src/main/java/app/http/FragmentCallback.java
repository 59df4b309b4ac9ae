package app.http;

/** Listener of a call's progress events (okhttp3.EventListener). */
public abstract class FragmentCallback extends okhttp3.EventListener {
}
