package app.http;

/** A request built by RequestBuilder. */
public class HttpRequest extends Request {
    public HttpRequest(okhttp3.Request raw) {
        super(raw);
    }
}
