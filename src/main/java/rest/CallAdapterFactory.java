package rest;

import java.lang.reflect.Type;

/** Adapts an ApiRequest to what a service method returns (as retrofit2.CallAdapter). */
public interface CallAdapterFactory {
    /** The type the response body is converted to. */
    Type getType();

    Object wrap(ApiRequest call);
}
