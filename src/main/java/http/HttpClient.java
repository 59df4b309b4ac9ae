package http;

import okhttp3.OkHttpClient;

/** An HTTP client (an OkHttpClient) whose calls are HttpCalls. */
public class HttpClient {
    public final OkHttpClient client;

    public HttpClient() {
        this(new OkHttpClient());
    }

    public HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public HttpCall newCall(app.http.Request request) {
        return new HttpCall(client.newCall(request.raw));
    }
}
