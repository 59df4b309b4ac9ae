package app.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import http.HttpResponseBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A Retrofit converter factory for response bodies: subclasses give a ResponseConverter per
 * declared type, and each body reaches it wrapped as an http.HttpResponseBody. Request bodies are
 * left to Retrofit's built-in converters (the service sends form fields and multipart parts).
 */
public abstract class ConverterFactory extends Converter.Factory {

    public abstract ResponseConverter createResponseConverter(Type type, Annotation[] annotations, Retrofit retrofit);

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        ResponseConverter converter = createResponseConverter(type, annotations, retrofit);
        if (converter == null) {
            return null;
        }
        return body -> converter.parseResponse(HttpResponseBody.of(body));
    }
}
