// Stand-in for XXPermissions' ReadMediaImagesPermission (library not served).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.DangerousPermission;

/** Images; before Android 13 storage access covered them. */
public class ReadMediaImagesPermission extends DangerousPermission {

    public ReadMediaImagesPermission() {
        super("android.permission.READ_MEDIA_IMAGES", 33, "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public ReadMediaImagesPermission(int unused) {
        this();
    }
}
