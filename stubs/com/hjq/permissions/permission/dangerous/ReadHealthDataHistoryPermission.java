// Stand-in for XXPermissions' ReadHealthDataHistoryPermission (library not served).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.DangerousPermission;

/** Health data older than 30 days; not on Android before 15. */
public class ReadHealthDataHistoryPermission extends DangerousPermission {

    public ReadHealthDataHistoryPermission() {
        super("android.permission.health.READ_HEALTH_DATA_HISTORY", 35, null);
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public ReadHealthDataHistoryPermission(int unused) {
        this();
    }
}
