package net;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Query-string helpers for page URLs. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * url with "name=value" added to its query (value URL-encoded, null as ""), before any
     * "#fragment". A null or blank url is returned as it is, so callers can still see it is blank.
     */
    public static String addQueryParameter(String url, String name, String value) {
        if (url == null || url.trim().isEmpty()) {
            return url;
        }
        String fragment = "";
        int hash = url.indexOf('#');
        String base = url;
        if (hash >= 0) {
            fragment = url.substring(hash);
            base = url.substring(0, hash);
        }
        String separator = base.indexOf('?') < 0 ? "?" : (base.endsWith("?") || base.endsWith("&") ? "" : "&");
        String encoded = URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
        return base + separator + name + "=" + encoded + fragment;
    }
}
