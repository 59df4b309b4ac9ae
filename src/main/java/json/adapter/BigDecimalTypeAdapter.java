package json.adapter;

import java.io.IOException;
import java.math.BigDecimal;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Reads a BigDecimal leniently: from a number, a numeric string ("12", "3.5") or a boolean (1 or 0);
 * null, blank or unreadable values give null, so a primitive field keeps its default.
 */
public class BigDecimalTypeAdapter extends TypeAdapter<BigDecimal> {
    @Override
    public BigDecimal read(JsonReader in) throws IOException {
        BigDecimal number = LenientReader.number(in);
        return number == null ? null : number;
    }

    @Override
    public void write(JsonWriter out, BigDecimal value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }
}
