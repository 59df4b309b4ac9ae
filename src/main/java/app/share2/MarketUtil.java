/*
 * Holds two device helpers: one tells whether the device reports itself as an education device,
 * and the other opens an app's store listing.
 */
package app.share2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.Locale;

public class MarketUtil {

    private static final String DEVICE_CHARACTERISTICS_PROPERTY = "ro.build.characteristics";

    /**
     * Returns true when the trimmed, lowercased manufacturer contains any substring from a fixed
     * list; otherwise it falls back to the build characteristics system property.
     */
    public static boolean isEducationDevice() {
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT).trim();
        if (manufacturer.contains("iflytek")
                || manufacturer.contains("noah")
                || manufacturer.contains("noahedu")
                || manufacturer.contains("eebbk")
                || manufacturer.contains("readboy")
                || manufacturer.contains("xiaoduedu")
                || manufacturer.contains("cvte")
                || manufacturer.contains("seewo")) {
            return true;
        }

        // SystemProperties is not in the public SDK, so it is reached by reflection; any failure
        // returns false, and only the exact value education counts.
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("get", String.class);
            String characteristics = (String) getMethod.invoke(null, DEVICE_CHARACTERISTICS_PROPERTY);
            return "education".equals(characteristics);
        } catch (Exception ignored) {
            return false;
        }
    }

    public static void openMarketPage(Context context, String packageName) {
        try {
            Uri marketUri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
            // NEW_TASK lets a non-Activity context start the activity; a missing store app or any
            // other start failure is swallowed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
