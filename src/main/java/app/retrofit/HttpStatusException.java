package app.retrofit;

import retrofit2.HttpException;

/**
 * A non-2xx HTTP answer, with its status code and status text in plain fields (read by
 * ErrorMessageMapper). HttpStatusCallAdapterFactory turns Retrofit's HttpException into this.
 */
public class HttpStatusException extends HttpException {
    public final int code;
    public final String message;

    public HttpStatusException(HttpException cause) {
        super(cause.response());
        this.code = cause.code();
        this.message = cause.message();
        initCause(cause);
    }
}
