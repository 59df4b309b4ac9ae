// Stand-in for XXPermissions' BodySensorsBackgroundPermission (library not served).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.DangerousPermission;

/** Body sensors in the background; before Android 13 body sensors covered it. */
public class BodySensorsBackgroundPermission extends DangerousPermission {

    public BodySensorsBackgroundPermission() {
        super("android.permission.BODY_SENSORS_BACKGROUND", 33, "android.permission.BODY_SENSORS");
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public BodySensorsBackgroundPermission(int unused) {
        this();
    }
}
