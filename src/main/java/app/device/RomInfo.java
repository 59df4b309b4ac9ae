package app.device;

import android.text.TextUtils;

import app.system.PropertyReader;

/**
 * The vendor ROM the device runs, found from the version properties each ROM sets, as
 * MarketHelper switches on it: romHash is the hash of the ROM's name ("" when none is found).
 */
public final class RomInfo {
    /** Version property of each ROM, with the ROM's name; the first one set wins. */
    private static final String[][] ROMS = {
            {"ro.build.version.emui", "EMUI"},
            {"ro.miui.ui.version.name", "MIUI"},
            {"ro.build.version.realmeui", "realme UI"},
            {"ro.build.version.opporom", "ColorOS"},
            {"ro.rom.version", "H2OS"},
            {"ro.oxygen.version", "OxygenOS"},
            {"ro.vivo.os.build.display.id", "OriginOS"},
            {"ro.vivo.os.version", "Funtouch"},
            {"ro.build.nubia.rom.name", "nubia UI"},
            {"ro.com.zui.version", "ZUI"},
            {"ro.build.display.id.flyme", "Flyme"},
    };

    public static final String romName = detect();
    public static final int romHash = romName.hashCode();

    private RomInfo() {
    }

    private static String detect() {
        for (String[] rom : ROMS) {
            if (!TextUtils.isEmpty(PropertyReader.get(rom[0]))) {
                return rom[1];
            }
        }
        return "";
    }

    /** Huawei / Honor ROMs (EMUI, HarmonyOS, MagicOS): they set the EMUI version property. */
    public static boolean isPrimaryRom() {
        return "EMUI".equals(romName);
    }

    /** Xiaomi ROMs (MIUI, HyperOS): they set the MIUI version name property. */
    public static boolean isSecondaryRom() {
        return "MIUI".equals(romName);
    }
}
