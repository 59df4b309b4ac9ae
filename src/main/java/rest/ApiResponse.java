package rest;

import http.HttpResponse;
import http.HttpResponseBody;

/** A parsed response of an ApiCall (another name of http.ApiResponse). */
public class ApiResponse extends http.ApiResponse {
    public ApiResponse(HttpResponse raw, Object body, HttpResponseBody errorBody) {
        super(raw, body, errorBody);
    }
}
