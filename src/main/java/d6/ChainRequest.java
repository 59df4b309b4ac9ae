package d6;

import okhttp3.Request;

/** The request an interceptor chain carries (OkHttp's Request), as interceptors here see it. */
public final class ChainRequest {
    private final Request request;

    public ChainRequest(Request request) {
        this.request = request;
    }

    /** The real OkHttp request. */
    public Request okhttpRequest() {
        return request;
    }

    /** newBuilder(): a builder holding a copy of this request. */
    public X5.M_2 b() {
        return new X5.M_2(request.newBuilder());
    }
}
