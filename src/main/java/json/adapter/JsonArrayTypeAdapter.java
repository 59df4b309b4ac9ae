/*
 * Lets gson read and write fields of type org.json JSONArray. The value is first parsed into a
 * gson tree, then its text is parsed again by org.json.
 */
package json.adapter;

import java.io.IOException;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.json.JSONArray;
import org.json.JSONException;

/** Reads and writes an org.json JSONArray; a value that is not a JSON array reads as null. */
public class JsonArrayTypeAdapter extends TypeAdapter<JSONArray> {
    @Override
    public JSONArray read(JsonReader in) throws IOException {
        JsonElement element = Streams.parse(in);
        // Objects, primitives and JSON null read as null instead of failing the whole parse.
        if (element == null || !element.isJsonArray()) {
            return null;
        }
        try {
            return new JSONArray(element.toString());
        } catch (JSONException e) {
            // Text that org.json rejects also yields null rather than an exception.
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, JSONArray value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // jsonValue writes the array's text as raw JSON, not as a quoted string.
            out.jsonValue(value.toString());
        }
    }
}
