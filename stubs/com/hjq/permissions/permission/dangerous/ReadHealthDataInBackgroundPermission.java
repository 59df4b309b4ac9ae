// Stand-in for XXPermissions' ReadHealthDataInBackgroundPermission (library not served).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.DangerousPermission;

/** Health data in the background; not on Android before 15. */
public class ReadHealthDataInBackgroundPermission extends DangerousPermission {

    public ReadHealthDataInBackgroundPermission() {
        super("android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND", 35, null);
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public ReadHealthDataInBackgroundPermission(int unused) {
        this();
    }
}
