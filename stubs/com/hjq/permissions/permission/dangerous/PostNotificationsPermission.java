// Stand-in for XXPermissions' PostNotificationsPermission (library not served).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.DangerousPermission;

/** Posting notifications; not a runtime permission before Android 13. */
public class PostNotificationsPermission extends DangerousPermission {

    public PostNotificationsPermission() {
        super("android.permission.POST_NOTIFICATIONS", 33, null);
    }

    /** The constructor a parcel creator calls: the permission carries no state to read. */
    public PostNotificationsPermission(int unused) {
        this();
    }
}
