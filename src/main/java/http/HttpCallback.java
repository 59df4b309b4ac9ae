package http;

import java.io.IOException;

/**
 * Told the outcome of an HttpCall: a network failure or the response. The Throwable and
 * ApiResponse forms are the same outcomes as a caller of a parsed call reports them; by default
 * they pass on to the two methods above.
 */
public interface HttpCallback {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response);

    default void onFailure(HttpCall call, Throwable t) {
        onFailure(call, t instanceof IOException ? (IOException) t : new IOException(t));
    }

    default void onResponse(HttpCall call, ApiResponse response) {
        onResponse(call, response.raw);
    }
}
