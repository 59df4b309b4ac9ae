/*
 * Generic subclass of Gson's TypeToken that adds no members of its own.
 */
package app.network;

import com.google.gson.reflect.TypeToken;

public class GsonTypeCapture<T> extends TypeToken<T> {
}
