package app.http;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * An OkHttp interceptor written against InterceptorChain: OkHttp's intercept(Chain) runs
 * intercept(InterceptorChain) over a RealChain and hands its response on; a network failure from
 * further down the chain reaches OkHttp as the IOException it was.
 */
public interface RequestInterceptor extends Interceptor {

    HttpResponse intercept(InterceptorChain chain);

    @Override
    default Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            return intercept(new RealChain(chain)).raw;
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }
}
