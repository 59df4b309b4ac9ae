// Stand-in for XXPermissions' BodySensorsPermission (library not served).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.DangerousPermission;

/** Body sensors. */
public class BodySensorsPermission extends DangerousPermission {

    public BodySensorsPermission() {
        super("android.permission.BODY_SENSORS", 23, null);
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public BodySensorsPermission(int unused) {
        this();
    }
}
