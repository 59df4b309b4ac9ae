package app.common;

import android.net.Uri;

/**
 * The toast helper as these screens name it: {@link #show}/{@link #showToast} go to
 * {@link toast.ToastUtils}; {@link #appendQuery} sets one query parameter of a page URL.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(CharSequence message) {
        toast.ToastUtils.show(message);
    }

    public static void showToast(CharSequence message) {
        toast.ToastUtils.showToast(message);
    }

    /**
     * Returns {@code url} with the query parameter {@code key} set to {@code value} (URL-encoded;
     * null counts as ""): an existing {@code key=} gets the new value, otherwise the pair is
     * appended. Hash-routed pages ("...#/path?a=1") read their query after the '#', so there the
     * parameter goes into the part after the '#'; any other fragment stays at the end.
     */
    public static String appendQuery(String url, String key, String value) {
        if (url == null || key == null || key.isEmpty()) {
            return url;
        }
        String pair = Uri.encode(key) + "=" + (value == null ? "" : Uri.encode(value));
        int hash = url.indexOf('#');
        String target;
        String prefix;
        String suffix;
        if (hash >= 0 && url.startsWith("/", hash + 1)) {
            // Hash route: the last '#' starts the route whose query the page reads.
            int last = url.lastIndexOf('#');
            prefix = url.substring(0, last + 1);
            target = url.substring(last + 1);
            suffix = "";
        } else if (hash >= 0) {
            prefix = "";
            target = url.substring(0, hash);
            suffix = url.substring(hash);
        } else {
            prefix = "";
            target = url;
            suffix = "";
        }
        return prefix + setParam(target, Uri.encode(key), pair) + suffix;
    }

    private static String setParam(String part, String encodedKey, String pair) {
        int q = part.indexOf('?');
        if (q < 0) {
            return part + "?" + pair;
        }
        String base = part.substring(0, q + 1);
        String query = part.substring(q + 1);
        if (query.isEmpty()) {
            return base + pair;
        }
        String[] params = query.split("&", -1);
        boolean replaced = false;
        StringBuilder out = new StringBuilder(base);
        for (int i = 0; i < params.length; i++) {
            String p = params[i];
            String name = p.indexOf('=') >= 0 ? p.substring(0, p.indexOf('=')) : p;
            if (!replaced && name.equals(encodedKey)) {
                p = pair;
                replaced = true;
            }
            if (i > 0) {
                out.append('&');
            }
            out.append(p);
        }
        if (!replaced) {
            if (!query.endsWith("&")) {
                out.append('&');
            }
            out.append(pair);
        }
        return out.toString();
    }
}
