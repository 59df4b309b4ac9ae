package util;

import android.text.TextUtils;

/** Text checks used by the app's widgets. */
public final class TextUtil {
    private TextUtil() {
    }

    /** True for null or zero-length text. */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
