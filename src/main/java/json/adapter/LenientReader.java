package json.adapter;

import java.io.IOException;
import java.math.BigDecimal;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

/**
 * Reads one scalar leniently for the number and text adapters: a number, a numeric string or a
 * boolean gives its text; null, a blank string, an object or an array gives null (the value is
 * consumed either way).
 */
final class LenientReader {
    private LenientReader() {
    }

    /** The value as text, or null when there is no scalar value. */
    static String text(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return null;
            case STRING:
            case NUMBER:
                return in.nextString();
            case BOOLEAN:
                return String.valueOf(in.nextBoolean());
            default:
                in.skipValue();
                return null;
        }
    }

    /** The value as a decimal number; booleans count as 1 and 0; other text as null. */
    static BigDecimal number(JsonReader in) throws IOException {
        String text = text(in);
        if (text == null) {
            return null;
        }
        text = text.trim();
        if (text.isEmpty()) {
            return null;
        }
        if ("true".equalsIgnoreCase(text)) {
            return BigDecimal.ONE;
        }
        if ("false".equalsIgnoreCase(text)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
