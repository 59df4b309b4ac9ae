// Stand-in for XXPermissions' ReadMediaAudioPermission (library not served).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.DangerousPermission;

/** Audio files; before Android 13 storage access covered them. */
public class ReadMediaAudioPermission extends DangerousPermission {

    public ReadMediaAudioPermission() {
        super("android.permission.READ_MEDIA_AUDIO", 33, "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public ReadMediaAudioPermission(int unused) {
        this();
    }
}
