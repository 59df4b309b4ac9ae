package app.ui.statusbar;

import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.system.PropertyReader;

/**
 * The ROM facts SystemUiHelper needs to darken status bar icons: the MIUI UI version code
 * (4 = MIUI 6, 7 = MIUI 9) and the Flyme major version. cachedType is SystemUiHelper's resolved
 * branch (1 MIUI, 2 Flyme, 3 standard), null until first resolved.
 */
final class RomInfo {
    static Integer cachedType;

    private static final Pattern FLYME_VERSION = Pattern.compile("(?i)flyme[^0-9]*(\\d+)");

    private RomInfo() {
    }

    /** MIUI's "ro.miui.ui.version.code", "" on other ROMs. */
    static String readVersionName() {
        return PropertyReader.get("ro.miui.ui.version.code");
    }

    /** Flyme's major version from the build display id (e.g. "Flyme 7.1.2" gives 7), 0 on other ROMs. */
    static int readMajorVersion() {
        String display = Build.DISPLAY;
        if (display == null) {
            return 0;
        }
        Matcher m = FLYME_VERSION.matcher(display);
        if (!m.find()) {
            return 0;
        }
        try {
            return Integer.parseInt(m.group(1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
