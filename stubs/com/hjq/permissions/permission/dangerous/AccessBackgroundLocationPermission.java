// Stand-in for XXPermissions' AccessBackgroundLocationPermission (library not served).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.DangerousPermission;

/** Location while in the background; before Android 10 precise location covered it. */
public class AccessBackgroundLocationPermission extends DangerousPermission {

    public AccessBackgroundLocationPermission() {
        super("android.permission.ACCESS_BACKGROUND_LOCATION", 29, "android.permission.ACCESS_FINE_LOCATION");
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public AccessBackgroundLocationPermission(int unused) {
        this();
    }
}
