package app.http;

/** An OkHttp call (okhttp3.Call). */
public interface HttpCall extends okhttp3.Call {
}
