package config;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Text helpers of the log upload: an emptiness check and the transport encoding of the payload. */
public final class ConfigLoader {
    private ConfigLoader() {
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The UTF-8 bytes of text as Base64 (no line breaks), as the log service takes them. */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
