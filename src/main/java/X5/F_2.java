package X5;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * OkHttp's Interceptor under its renamed names. An F_2 is a real OkHttp interceptor: OkHttp's
 * call arrives at {@link #intercept(E)} with the chain as a d6.g_2.
 */
public interface F_2 extends Interceptor {
    /** Handles one request: usually changes it and passes it on along the chain. */
    U_2 intercept(E chain) throws IOException;

    @Override
    default Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            return intercept(new d6.g_2(chain)).okhttpResponse();
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }
}
