package g6;

import okhttp3.MediaType;

/** Media type parsing (okhttp3.MediaType). */
public final class m_2 {
    private m_2() {
    }

    /** The media type for text such as "multipart/form-data", or null if it is malformed. */
    public static MediaType z(String text) {
        return MediaType.parse(text);
    }
}
