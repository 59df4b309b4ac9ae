// Stand-in for XXPermissions' ReadMediaVisualUserSelectedPermission (library not served).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.DangerousPermission;

/** Images and videos the user picked; before Android 14 storage access covered them. */
public class ReadMediaVisualUserSelectedPermission extends DangerousPermission {

    public ReadMediaVisualUserSelectedPermission() {
        super("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", 34, "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public ReadMediaVisualUserSelectedPermission(int unused) {
        this();
    }
}
