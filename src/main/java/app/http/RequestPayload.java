package app.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A request body (it holds the okhttp3.RequestBody that is sent). */
public class RequestPayload {
    public final RequestBody body;

    public RequestPayload(RequestBody body) {
        this.body = body;
    }

    /** A body holding text of the given media type (UTF-8 unless the type names a charset). */
    public static RequestPayload create(MediaType contentType, String content) {
        return new RequestPayload(RequestBody.create(content, contentType));
    }

    /** The payload of body; null stays null. */
    public static RequestPayload of(RequestBody body) {
        return body == null ? null : new RequestPayload(body);
    }

    public MediaType contentType() {
        return body.contentType();
    }
}
