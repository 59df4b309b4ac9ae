package app.http;

/**
 * An HTTP request (an okhttp3.Request) with its method and body in plain fields.
 */
public class Request {
    public final okhttp3.Request raw;
    public final String method;
    public final RequestPayload body;

    public Request(okhttp3.Request raw) {
        this.raw = raw;
        this.method = raw.method();
        this.body = RequestPayload.of(raw.body());
    }

    /** A builder holding this request's URL, method, headers and body. */
    public RequestBuilder builder() {
        return new RequestBuilder(raw.newBuilder());
    }

    public String header(String name) {
        return raw.header(name);
    }

    public String url() {
        return raw.url().toString();
    }

    @Override
    public String toString() {
        return raw.toString();
    }
}
