package http;

/** An HTTP response (an okhttp3.Response) with its status and body in plain fields. */
public class HttpResponse {
    public final okhttp3.Response raw;
    public final int code;
    public final String message;
    /** The body; null for responses that have none. */
    public final HttpResponseBody body;

    public HttpResponse(okhttp3.Response raw) {
        this.raw = raw;
        this.code = raw.code();
        this.message = raw.message();
        this.body = HttpResponseBody.of(raw.body());
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public String header(String name) {
        return raw.header(name);
    }
}
