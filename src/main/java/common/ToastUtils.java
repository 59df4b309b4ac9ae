package common;

import android.content.Context;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

/**
 * The toast helper as the web pages name it: {@link #showToast} goes to {@link toast.ToastUtils};
 * the rest turns WebView load errors into a message for the user and a log line.
 */
public final class ToastUtils {
    private static final String TAG = "WebLoad";

    private ToastUtils() {
    }

    public static void showToast(CharSequence message) {
        toast.ToastUtils.showToast(message);
    }

    /** The screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A message for the user for a {@link WebViewClient} error code (ERROR_*). */
    public static String errorMessage(int errorCode) {
        switch (errorCode) {
            case WebViewClient.ERROR_HOST_LOOKUP:
            case WebViewClient.ERROR_CONNECT:
            case WebViewClient.ERROR_IO:
                return "网络连接失败，请检查网络后重试";
            case WebViewClient.ERROR_TIMEOUT:
                return "网络连接超时，请稍后重试";
            case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                return "安全连接失败，请稍后重试";
            case WebViewClient.ERROR_BAD_URL:
            case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
            case WebViewClient.ERROR_FILE_NOT_FOUND:
                return "页面地址无效";
            case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                return "请求过于频繁，请稍后重试";
            default:
                return "页面加载失败 (" + errorCode + ")";
        }
    }

    /** Logs an error of the old onReceivedError(view, code, description, url) callback. */
    public static void logReceivedError(String page, int errorCode, String description, String url) {
        Log.w(TAG, page + " load error " + errorCode + " " + description + " url=" + mask(url));
    }

    /** Logs an HTTP error status a page request got. */
    public static void logHttpError(String page, WebResourceRequest request, WebResourceResponse response) {
        Log.w(TAG, page + " http error " + (response != null ? response.getStatusCode() : -1)
                + (request != null && request.isForMainFrame() ? " (main frame)" : "")
                + " url=" + mask(request != null ? String.valueOf(request.getUrl()) : null));
    }

    /** Logs a failed resource request of a page. */
    public static void logResourceError(String page, WebResourceRequest request, WebResourceError error) {
        Log.w(TAG, page + " resource error " + (error != null ? error.getErrorCode() + " " + error.getDescription() : "")
                + (request != null && request.isForMainFrame() ? " (main frame)" : "")
                + " url=" + mask(request != null ? String.valueOf(request.getUrl()) : null));
    }

    /** The URL with the values of token/mobile/phone parameters hidden, for the log. */
    static String mask(String url) {
        return url == null ? null : url.replaceAll("((?:token|mobile|phone|email)=)[^&#]*", "$1***");
    }
}
