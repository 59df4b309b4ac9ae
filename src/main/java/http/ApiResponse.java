package http;

/**
 * A parsed response (as retrofit2.Response): the raw response, and either the converted body (for
 * a 2xx status) or the error body.
 */
public class ApiResponse {
    public final HttpResponse raw;
    public final Object body;
    public final HttpResponseBody errorBody;

    public ApiResponse(HttpResponse raw, Object body, HttpResponseBody errorBody) {
        this.raw = raw;
        this.body = body;
        this.errorBody = errorBody;
    }

    public boolean isSuccessful() {
        return raw.isSuccessful();
    }

    public int code() {
        return raw.code;
    }

    public Object body() {
        return body;
    }
}
