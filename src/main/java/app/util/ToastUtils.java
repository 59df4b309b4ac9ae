package app.util;

/**
 * The toast helper as these screens name it: {@link #show} goes to {@link toast.ToastUtils}; the
 * query helpers set one query parameter of a page URL ({@link app.common.ToastUtils#appendQuery}).
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(CharSequence message) {
        toast.ToastUtils.show(message);
    }

    public static String addQueryParam(String url, String key, String value) {
        return app.common.ToastUtils.appendQuery(url, key, value);
    }

    public static String appendQueryParam(String url, String key, String value) {
        return app.common.ToastUtils.appendQuery(url, key, value);
    }
}
