package app.retrofit;

import java.io.IOException;

/**
 * Turns a response body (an http.HttpResponseBody) into the value a service method declares.
 * ConverterFactory hands Retrofit's bodies to it.
 */
public interface ResponseConverter {
    Object parseResponse(Object body) throws IOException;
}
