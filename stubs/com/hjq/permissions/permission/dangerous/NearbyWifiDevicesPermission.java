// Stand-in for XXPermissions' NearbyWifiDevicesPermission (library not served).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.DangerousPermission;

/** Nearby Wi-Fi devices; before Android 13 precise location covered it. */
public class NearbyWifiDevicesPermission extends DangerousPermission {

    public NearbyWifiDevicesPermission() {
        super("android.permission.NEARBY_WIFI_DEVICES", 33, "android.permission.ACCESS_FINE_LOCATION");
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public NearbyWifiDevicesPermission(int unused) {
        this();
    }
}
