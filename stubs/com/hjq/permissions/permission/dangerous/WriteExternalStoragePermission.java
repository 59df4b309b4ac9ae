// Stand-in for XXPermissions' write-storage permission (library not served).
package com.hjq.permissions.permission.dangerous;

import android.os.Build;

import com.hjq.permissions.permission.base.DangerousPermission;

/**
 * Writing to shared storage. From Android 11 apps get no such access by permission (they write
 * to their own and media folders without it), so there is nothing to ask and it counts as held.
 */
public class WriteExternalStoragePermission extends DangerousPermission {

    public static final String NAME = "android.permission.WRITE_EXTERNAL_STORAGE";

    public WriteExternalStoragePermission() {
        super(NAME);
    }

    @Override
    public String getRequestName() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? null : super.getRequestName();
    }
}
