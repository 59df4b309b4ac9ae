/*
 * Turns a request failure into a user-facing message and hands it to an ErrorCallback, checking
 * the exception type first and the message text last.
 */
package app.network;

import app.retrofit.HttpStatusException;
import app.tag.TaggedValue;
import app.util.EventUtils;
import app.util.StringUtil2;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class ErrorMessageMapper {

    /**
     * error must be non-null, since its message is read before any type check.
     */
    public static void mapError(Throwable error, ErrorCallback errorCallback) {
        String message;

        String errorMessage = error.getMessage();
        // Failures carrying this prefix return early, and the callback is not called.
        if (errorMessage != null && errorMessage.startsWith("The exception was not handled due to missing onError handler")) {
            return;
        }
        // These three network exceptions are IOException subclasses, so they must stay ahead of
        // the general IOException branch or they would all get the generic network text.
        if (error instanceof UnknownHostException) {
            message = "当前网络不可用，请检查你的网络设置";
        } else if (error instanceof ConnectException) {
            message = "网络连接失败，请检查网络后重试";
        } else if (error instanceof SocketTimeoutException) {
            message = "请求网络超时，请检查你的网络设置";
        } else if (error instanceof HttpStatusException) {
            HttpStatusException httpError = (HttpStatusException) error;
            if (httpError.code == 500) {
                message = "服务器响应异常，请稍后再试";
            } else if (httpError.code == 404) {
                message = "服务器连接异常，请稍后再试";
            } else if (httpError.code == 403) {
                message = "请求被服务器拒绝，请稍后再试";
            } else if (httpError.code == 401) {
                // A 401 also posts a TaggedValue tagged 3 before the login prompt is returned.
                EventUtils.postEvent(new TaggedValue(3));
                message = "请登录后操作";
            } else if (httpError.code == 307) {
                message = "请求被重定向到其他页面";
            } else {
                // Other status codes pass the exception's own message field through unchanged.
                message = httpError.message;
            }
        } else if (error instanceof JsonParseException || error instanceof ParseException ||
                error instanceof JSONException) {
            message = "数据解析错误";

        } else if (error instanceof IOException) {
            message = "网络异常，请稍后重试";
        } else {
            // Fallback for every other failure: a blank message becomes the unknown-error text, a
            // message containing "non-null is null" is shown as a network error, and any other
            // message is shown as is.
            if (StringUtil2.isBlank(errorMessage)) {
                message = "未知错误";
            } else {
                if (errorMessage.contains("non-null is null")) {
                    message = "网络异常，请稍后重试";
                } else {
                    message = errorMessage;
                }
            }
        }
        errorCallback.onError2(message);
    }
}
