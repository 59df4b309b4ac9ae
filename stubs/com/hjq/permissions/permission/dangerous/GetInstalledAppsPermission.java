// Stand-in for XXPermissions' GetInstalledAppsPermission (library not served).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.DangerousPermission;

/** The vendor permission to list installed apps; stock Android has no such runtime permission. */
public class GetInstalledAppsPermission extends DangerousPermission {

    public GetInstalledAppsPermission() {
        super("com.android.permission.GET_INSTALLED_APPS", 10000, null);
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public GetInstalledAppsPermission(int unused) {
        this();
    }
}
