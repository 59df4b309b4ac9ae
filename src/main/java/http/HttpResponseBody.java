package http;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * An HTTP response body (an okhttp3.ResponseBody) as the converters and callbacks of the app see
 * it; it reads from the body it wraps.
 */
public class HttpResponseBody extends ResponseBody {
    public final ResponseBody delegate;

    public HttpResponseBody(ResponseBody delegate) {
        this.delegate = delegate;
    }

    /** Returns body itself when it is already an HttpResponseBody, else wraps it. */
    public static HttpResponseBody of(ResponseBody body) {
        if (body == null || body instanceof HttpResponseBody) {
            return (HttpResponseBody) body;
        }
        return new HttpResponseBody(body);
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        return delegate.source();
    }

    @Override
    public void close() {
        delegate.close();
    }
}
