package d6;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Interceptor;

/**
 * OkHttp's RealInterceptorChain under its renamed names: the request ({@link #f}) and
 * {@link #c} to send a request on to the next interceptor and get its response.
 */
public final class g_2 implements X5.E {
    /** The request as it reached this interceptor. */
    public final ChainRequest f;

    private final Interceptor.Chain chain;

    public g_2(Interceptor.Chain chain) {
        this.chain = chain;
        this.f = new ChainRequest(chain.request());
    }

    /**
     * proceed(request). A network failure comes out as an UncheckedIOException, which X5.F_2
     * turns back into the IOException OkHttp expects.
     */
    public X5.U_2 c(ChainRequest request) {
        try {
            return new X5.U_2(chain.proceed(request.okhttpRequest()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
