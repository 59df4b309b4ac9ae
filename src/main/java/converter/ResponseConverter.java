package converter;

/**
 * Another name of app.retrofit.ResponseConverter in the sources: a converter of response bodies
 * (an http.HttpResponseBody in, the declared value out).
 */
public interface ResponseConverter extends app.retrofit.ResponseConverter {
}
