package app.device;

import android.text.TextUtils;

import app.system.PropertyReader;

/**
 * The device's marketing name, found once per process by MarketHelper.getDeviceName: the system
 * properties in which each vendor keeps it, and the cached result.
 */
public final class DeviceName {
    /** Set before the first lookup, so the lookup runs only once. */
    public static boolean resolved;
    /** The name found so far; "" until one is found. */
    public static String name = "";

    public static final String primaryRomKey = "ro.config.marketing_name";
    public static final String secondaryRomKey = "ro.product.marketname";
    public static final String realmeUiKey = "ro.vendor.oplus.market.name";
    public static final String colorOsKey = "ro.vendor.oplus.market.name";
    public static final String h2OsKey = "ro.vendor.oplus.market.name";
    public static final String oxygenOsKey = "ro.vendor.oplus.market.name";
    public static final String originOsKey = "ro.vivo.market.name";
    public static final String funtouchOsKey = "ro.vivo.market.name";
    public static final String redMagicOsKey = "ro.product.nubia.name";
    public static final String nubiaUiKey = "ro.product.nubia.name";
    public static final String zuxOsKey = "ro.config.lgsi.market_name";
    public static final String zuiKey = "ro.config.lgsi.market_name";
    public static final String extraRomKey = "ro.product.marketname";
    public static final String xiaomiKey = "ro.product.marketname";
    public static final String oppoKey = "ro.oppo.market.name";
    public static final String vivoKey = "ro.vivo.market.name";
    public static final String nubiaKey = "ro.product.nubia.name";
    public static final String lenovoKey = "ro.config.lgsi.market_name";
    public static final String extraBrandKey = "ro.product.marketname";

    private DeviceName() {
    }

    /** Takes the property's value as the name when it is a usable one. */
    public static void readFrom(String key) {
        String value = PropertyReader.get(key);
        if (isValid(value)) {
            set(value);
        }
    }

    /** A usable name: not blank and not a placeholder such as "unknown". */
    public static boolean isValid(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String trimmed = value.trim();
        return !trimmed.isEmpty() && !"unknown".equalsIgnoreCase(trimmed) && !"null".equalsIgnoreCase(trimmed);
    }

    public static void set(String value) {
        name = value == null ? "" : value.trim();
    }
}
