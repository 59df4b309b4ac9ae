/*
 * Decides from a URL whether the page is in words mode: it looks for an h5 parameter first in the
 * query part of the fragment, then in the URL's own query. The result is kept in wordsMode and
 * holds when a URL has no h5 parameter.
 */
package webview.bridge;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;

public final class ScrubUrlParser {
    /**
     * Splits on '&', decodes each name as UTF-8 and returns the decoded value of the first h5;
     * "a=1&h5=words" gives "words", a bare "h5" gives "".
     */
    public static String findH5Param(String str) throws UnsupportedEncodingException {
        if (str == null) {
            str = "";
        }
        for (String str2 : str.split("&", -1)) {
            String[] pair = str2.split("=", 2);
            if ("h5".equals(URLDecoder.decode(pair[0], "UTF-8"))) {
                return URLDecoder.decode(pair.length > 1 ? pair[1] : "", "UTF-8");
            }
        }
        return null;
    }

    public final boolean updateWordsMode(String str, boolean reset) {
        if (reset) {
            this.wordsMode = false;
        }
        if (str == null) {
            this.wordsMode = false;
            return false;
        }
        try {
            URI uri = new URI(str);
            String rawFragment = uri.getRawFragment() == null ? "" : uri.getRawFragment();
            String fragmentQuery =
                    rawFragment.contains("?")
                            ? rawFragment.substring(rawFragment.indexOf(63) + 1)
                            : null;
            String h5 = findH5Param(fragmentQuery);
            if (h5 == null) {
                h5 = findH5Param(uri.getRawQuery());
            }
            // Without any h5 parameter wordsMode keeps its earlier value.
            if (h5 != null) {
                // Compared after trimming and ignoring case, so " Words " also counts.
                this.wordsMode = "words".equalsIgnoreCase(h5.trim());
            }
        } catch (Exception unused) {
            this.wordsMode = false;
        }
        return this.wordsMode;
    }

    public boolean wordsMode;
}
