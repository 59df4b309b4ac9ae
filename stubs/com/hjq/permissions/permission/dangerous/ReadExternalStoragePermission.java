// Stand-in for XXPermissions' ReadExternalStoragePermission (library not served).
package com.hjq.permissions.permission.dangerous;

import android.os.Build;

import com.hjq.permissions.permission.base.DangerousPermission;

/**
 * Reading shared storage. From Android 13 the permission no longer exists for apps that target it;
 * reading images (READ_MEDIA_IMAGES) is asked for and checked instead.
 */
public class ReadExternalStoragePermission extends DangerousPermission {

    public ReadExternalStoragePermission() {
        super("android.permission.READ_EXTERNAL_STORAGE", 23, null);
    }

    @Override
    public String getRequestName() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? "android.permission.READ_MEDIA_IMAGES" : super.getRequestName();
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public ReadExternalStoragePermission(int unused) {
        this();
    }
}
