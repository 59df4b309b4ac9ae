package app.http;

/** The chain an interceptor passes its request on to (okhttp3.Interceptor.Chain). */
public interface InterceptorChain {
    Request request();

    /** Sends request on; network failures come as java.io.UncheckedIOException. */
    HttpResponse proceed(Request request);
}
