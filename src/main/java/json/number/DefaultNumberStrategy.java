package json.number;

import java.io.IOException;
import java.math.BigDecimal;

import com.google.gson.ToNumberStrategy;
import com.google.gson.stream.JsonReader;

/**
 * How numbers are read where the declared type is Object (e.g. inside a Map): whole numbers as
 * Integer (or Long when they do not fit), other numbers as Double, and past Double's range as
 * BigDecimal.
 */
public class DefaultNumberStrategy implements ToNumberStrategy {
    @Override
    public Number readNumber(JsonReader in) throws IOException {
        String text = in.nextString();
        if (text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0) {
            try {
                long value = Long.parseLong(text);
                if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                    return (int) value;
                }
                return value;
            } catch (NumberFormatException ignored) {
                // Too large for a long: falls through to the decimal forms.
            }
        }
        double value = Double.parseDouble(text);
        if (Double.isInfinite(value)) {
            return new BigDecimal(text);
        }
        return value;
    }
}
