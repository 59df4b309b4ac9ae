// Stand-in for XXPermissions' AccessMediaLocationPermission (library not served).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.DangerousPermission;

/** Location data in photos; before Android 10 storage access covered it. */
public class AccessMediaLocationPermission extends DangerousPermission {

    public AccessMediaLocationPermission() {
        super("android.permission.ACCESS_MEDIA_LOCATION", 29, "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public AccessMediaLocationPermission(int unused) {
        this();
    }
}
