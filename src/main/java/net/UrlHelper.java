package net;

/** Other names of UrlUtils.addQueryParameter: adds "name=value" to a page URL's query. */
public final class UrlHelper {
    private UrlHelper() {
    }

    public static String appendToken(String url, String name, String value) {
        return UrlUtils.addQueryParameter(url, name, value);
    }

    public static String concatUrlParams(String url, String name, String value) {
        return UrlUtils.addQueryParameter(url, name, value);
    }
}
