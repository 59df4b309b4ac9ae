// Stand-in for Alipay SDK's URL helpers (SDK not served; the app's files name them
// paycommon.PayUrlUtils).
package paycommon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import paysession.PaySession;

public final class PayUrlUtils {

    private static final int LOG_LIMIT = 128;

    private PayUrlUtils() {
    }

    /** A URL shortened for a log line. */
    public static String trimForLog(String url) {
        if (url == null) return "";
        return url.length() <= LOG_LIMIT ? url : url.substring(0, LOG_LIMIT) + "...";
    }

    /**
     * Handles the Alipay app's own schemes: they are offered to the system (the Alipay app, when
     * one is installed); true when the URL was one of them and must not load in the page.
     */
    public static boolean interceptSchemeUrl(Activity activity, String url, PaySession session) {
        if (url == null) return false;
        String lower = url.toLowerCase();
        if (!lower.startsWith("alipays://") && !lower.startsWith("alipay://")) return false;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            if (session != null) {
                session.statCollector.addError("biz", "StartAlipayEx", e.getClass().getSimpleName());
            }
        }
        return true;
    }
}
