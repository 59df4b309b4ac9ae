package http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * An HTTP client (an OkHttpClient) made from a Builder's interceptors; as a Call.Factory it can
 * back Glide's OkHttp loader.
 */
public class ListenPracticeBinding implements Call.Factory {
    public final OkHttpClient client;

    public ListenPracticeBinding(Builder builder) {
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        for (Interceptor interceptor : builder.interceptors) {
            okBuilder.addInterceptor(interceptor);
        }
        this.client = okBuilder.build();
    }

    @Override
    public Call newCall(Request request) {
        return client.newCall(request);
    }

    public static class Builder {
        public final List<Interceptor> interceptors = new ArrayList<>();
    }
}
