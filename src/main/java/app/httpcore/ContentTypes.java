package app.httpcore;

import okhttp3.MediaType;

/** Media type parsing (okhttp3.MediaType). */
public final class ContentTypes {
    private ContentTypes() {
    }

    /** The media type for text such as "application/json; charset=utf-8", or null if malformed. */
    public static MediaType parse(String text) {
        return MediaType.parse(text);
    }
}
