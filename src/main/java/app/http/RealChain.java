/*
 * Adapts OkHttp's interceptor chain to InterceptorChain: the incoming request is wrapped once at
 * construction, and proceed unwraps a Request back to OkHttp's form and wraps the response.
 */
package app.http;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Interceptor;

/** The InterceptorChain over OkHttp's own chain; request is the request reaching this interceptor. */
public class RealChain implements InterceptorChain {
    public final Interceptor.Chain chain;
    public final Request request;

    public RealChain(Interceptor.Chain chain) {
        this.chain = chain;
        this.request = new Request(chain.request());
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public HttpResponse proceed(Request request) {
        try {
            return new HttpResponse(chain.proceed(request.raw));
        } catch (IOException e) {
            // Rethrown unchecked because InterceptorChain.proceed declares no checked exceptions.
            throw new UncheckedIOException(e);
        }
    }
}
