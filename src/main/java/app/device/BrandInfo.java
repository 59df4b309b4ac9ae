package app.device;

import android.os.Build;

/** The device brand, as MarketHelper switches on it: the hash of Build.BRAND. */
public final class BrandInfo {
    public static final String brand = Build.BRAND == null ? "" : Build.BRAND;
    public static final int brandHash = brand.hashCode();

    private BrandInfo() {
    }
}
