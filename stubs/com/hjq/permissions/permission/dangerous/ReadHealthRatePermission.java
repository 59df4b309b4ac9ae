// Stand-in for XXPermissions' ReadHealthRatePermission (library not served).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.DangerousPermission;

/** Heart rate; body sensors covered it on older Android. */
public class ReadHealthRatePermission extends DangerousPermission {

    public ReadHealthRatePermission() {
        super("android.permission.health.READ_HEART_RATE", 36, "android.permission.BODY_SENSORS");
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public ReadHealthRatePermission(int unused) {
        this();
    }
}
