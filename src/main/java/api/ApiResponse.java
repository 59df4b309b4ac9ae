package api;

import http.HttpResponse;
import http.HttpResponseBody;

/** Another name of http.ApiResponse (a parsed response). */
public class ApiResponse extends http.ApiResponse {
    public ApiResponse(HttpResponse raw, Object body, HttpResponseBody errorBody) {
        super(raw, body, errorBody);
    }
}
