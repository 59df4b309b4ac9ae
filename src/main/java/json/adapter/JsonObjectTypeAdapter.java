/*
 * Bridges Gson's streaming reader and writer to org.json: reading parses the value into a Gson
 * tree and re-parses its text as a JSONObject, while writing emits the object's text as raw JSON.
 */
package json.adapter;

import java.io.IOException;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads and writes an org.json JSONObject; a value that is not a JSON object reads as null. */
public class JsonObjectTypeAdapter extends TypeAdapter<JSONObject> {
    @Override
    public JSONObject read(JsonReader in) throws IOException {
        JsonElement element = Streams.parse(in);
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        try {
            // Streams.parse has already consumed the whole value, so returning null here still
            // leaves the reader at the next token.
            return new JSONObject(element.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, JSONObject value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.jsonValue(value.toString());
        }
    }
}
