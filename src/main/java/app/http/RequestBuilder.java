package app.http;

/** Builds a Request (an okhttp3.Request.Builder underneath). */
public class RequestBuilder {
    public final okhttp3.Request.Builder delegate;

    public RequestBuilder() {
        this(new okhttp3.Request.Builder());
    }

    public RequestBuilder(okhttp3.Request.Builder delegate) {
        this.delegate = delegate;
    }

    public RequestBuilder url(String url) {
        delegate.url(url);
        return this;
    }

    /** Adds a header line, keeping lines of the same name. */
    public RequestBuilder addHeader(String name, String value) {
        delegate.addHeader(name, value);
        return this;
    }

    /** Sets a header, replacing lines of the same name. */
    public RequestBuilder header(String name, String value) {
        delegate.header(name, value);
        return this;
    }

    public RequestBuilder removeHeader(String name) {
        delegate.removeHeader(name);
        return this;
    }

    public RequestBuilder post(RequestPayload body) {
        delegate.post(body.body);
        return this;
    }

    /** Sets the method; body must be null for methods that take none (GET, HEAD). */
    public RequestBuilder method(String method, RequestPayload body) {
        delegate.method(method, body == null ? null : body.body);
        return this;
    }

    public HttpRequest build() {
        return new HttpRequest(delegate.build());
    }
}
