package urls;

/**
 * URL helpers under the name the textbook page uses; the work is app.util.ToastUtils'
 * (which adds or replaces one query parameter).
 */
public final class UrlUtil {
    private UrlUtil() {
    }

    /** url with key=value set as a query parameter. */
    public static String appendQueryParam(String url, String key, String value) {
        return app.util.ToastUtils.appendQueryParam(url, key, value);
    }
}
