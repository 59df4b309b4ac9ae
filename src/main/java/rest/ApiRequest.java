package rest;

import java.io.IOException;

import app.retrofit.ResponseConverter;
import http.HttpCall;
import http.HttpResponse;

/**
 * A service call over one HttpCall (as Retrofit's OkHttpCall): parse turns the raw response into
 * an ApiResponse, converting the body of a 2xx response with the converter.
 */
public class ApiRequest implements ApiCall {
    public final HttpCall rawCall;
    public final ResponseConverter converter;

    public ApiRequest(HttpCall rawCall, ResponseConverter converter) {
        this.rawCall = rawCall;
        this.converter = converter;
    }

    public ApiResponse parse(HttpResponse response) throws IOException {
        if (!response.isSuccessful()) {
            return new ApiResponse(response, null, response.body);
        }
        // 204 and 205 have no content to convert.
        if (response.code == 204 || response.code == 205) {
            if (response.body != null) {
                response.body.close();
            }
            return new ApiResponse(response, null, null);
        }
        return new ApiResponse(response, converter.parseResponse(response.body), null);
    }

    @Override
    public boolean isCanceled() {
        return rawCall.isCanceled();
    }

    @Override
    public void cancel() {
        rawCall.cancel();
    }
}
