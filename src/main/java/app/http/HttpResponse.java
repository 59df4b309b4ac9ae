/*
 * Wraps an okhttp3.Response, reading its status code once at construction and passing header
 * lookups straight through.
 */
package app.http;

/** An HTTP response (an okhttp3.Response). */
public class HttpResponse {
    public final okhttp3.Response raw;
    public final int code;

    public HttpResponse(okhttp3.Response raw) {
        this.raw = raw;
        this.code = raw.code();
    }

    public String header(String name) {
        return raw.header(name);
    }
}
