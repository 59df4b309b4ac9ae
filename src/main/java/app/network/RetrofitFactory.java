package app.network;

import java.util.concurrent.TimeUnit;

import app.retrofit.HttpStatusCallAdapterFactory;
import json.config.GsonProvider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance that ApiClient's services run on: OkHttp with the app's headers
 * (HeaderInterceptor) and host resolution (SystemHostResolver), the app's Gson converter (which
 * checks the envelope's code), and call adapters that give rx.Observable results and turn HTTP
 * error statuses into HttpStatusException.
 */
public final class RetrofitFactory {
    private RetrofitFactory() {
    }

    /** baseUrl is the backend's root; a missing trailing "/" is added, as Retrofit needs it. */
    public static Retrofit create(String baseUrl) {
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .dns(new SystemHostResolver())
                .addInterceptor(new HeaderInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new GsonConverterFactory(GsonProvider.getGson()))
                .addCallAdapterFactory(new HttpStatusCallAdapterFactory())
                .addCallAdapterFactory(new rx.ObservableCallAdapterFactory())
                .build();
    }

    /** Makes the shared ApiClient over create(baseUrl), sets ApiClient.instance and returns it. */
    public static ApiClient install(String baseUrl) {
        ApiClient client = new ApiClient();
        client.retrofit = create(baseUrl);
        ApiClient.instance = client;
        return client;
    }
}
