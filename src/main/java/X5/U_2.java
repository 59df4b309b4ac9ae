package X5;

import okhttp3.Response;

/** OkHttp's Response under its renamed name. */
public final class U_2 {
    private final Response response;

    public U_2(Response response) {
        this.response = response;
    }

    /** The real OkHttp response. */
    public Response okhttpResponse() {
        return response;
    }
}
