package rest;

import java.io.IOException;

import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;

/**
 * Told the outcome of an ApiCall: onError for a failure, onSuccess with the parsed response.
 * As an HttpCallback, the parsed forms pass on to these two; a raw response reaching it is
 * reported as it is, unparsed.
 */
public interface ApiCallback extends HttpCallback {
    void onError(ApiCall call, Throwable t);

    void onSuccess(ApiCall call, ApiResponse response);

    @Override
    default void onFailure(HttpCall call, IOException e) {
        onError(call instanceof ApiCall ? (ApiCall) call : null, e);
    }

    @Override
    default void onResponse(HttpCall call, HttpResponse response) {
        onSuccess(call instanceof ApiCall ? (ApiCall) call : null, new ApiResponse(response, null, null));
    }

    @Override
    default void onFailure(HttpCall call, Throwable t) {
        onError(call instanceof ApiCall ? (ApiCall) call : null, t);
    }

    @Override
    default void onResponse(HttpCall call, http.ApiResponse response) {
        ApiResponse parsed = response instanceof ApiResponse ? (ApiResponse) response
                : new ApiResponse(response.raw, response.body, response.errorBody);
        onSuccess(call instanceof ApiCall ? (ApiCall) call : null, parsed);
    }
}
