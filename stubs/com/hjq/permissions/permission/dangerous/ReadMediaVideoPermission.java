// Stand-in for XXPermissions' ReadMediaVideoPermission (library not served).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.DangerousPermission;

/** Videos; before Android 13 storage access covered them. */
public class ReadMediaVideoPermission extends DangerousPermission {

    public ReadMediaVideoPermission() {
        super("android.permission.READ_MEDIA_VIDEO", 33, "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public ReadMediaVideoPermission(int unused) {
        this();
    }
}
